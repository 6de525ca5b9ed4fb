/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package vb;

import com.google.protobuf.Timestamp;

/** A document whose contents are unknown: its name and version. */
public final class UnknownDocument {
    private final String name;
    private final Timestamp version;

    public UnknownDocument(String name, Timestamp version) {
        this.name = name;
        this.version = version;
    }

    public String v() {
        return name;
    }

    public Timestamp w() {
        return version;
    }
}
