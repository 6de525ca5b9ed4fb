/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package hc;

import com.google.protobuf.Timestamp;

import java.util.Map;

/** A document: its name, fields and update time. */
public final class DocumentProto {
    private final String name;
    private final Map<String, Object> fields;
    private final Timestamp updateTime;

    public DocumentProto(String name, Map<String, Object> fields, Timestamp updateTime) {
        this.name = name;
        this.fields = fields;
        this.updateTime = updateTime;
    }

    public Map<String, Object> w() {
        return fields;
    }

    public String x() {
        return name;
    }

    public Timestamp y() {
        return updateTime;
    }
}
