/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package vb;

import com.google.protobuf.Timestamp;

/** A document known to be deleted: its name and when that was read. */
public final class NoDocument {
    private final String name;
    private final Timestamp readTime;

    public NoDocument(String name, Timestamp readTime) {
        this.name = name;
        this.readTime = readTime;
    }

    public String v() {
        return name;
    }

    public Timestamp w() {
        return readTime;
    }
}
