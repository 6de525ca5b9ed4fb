/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package vb;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import app.media.a1_2;

/** A stored listen target: a query or a list of documents, with what was last heard of it. */
public final class g_2 {
    /** Which kind of target is held. */
    public enum TargetTypeCase {
        QUERY, DOCUMENTS, TARGETTYPE_NOT_SET
    }

    private final int targetId;
    private final Timestamp snapshotVersion;
    private final Timestamp lastLimboFreeSnapshotVersion;
    private final ByteString resumeToken;
    private final long lastListenSequenceNumber;
    private final Object target;

    /** target is an hc.c1_2 query, an a1_2 documents target, or null for none. */
    public g_2(int targetId, Timestamp snapshotVersion, Timestamp lastLimboFreeSnapshotVersion,
            ByteString resumeToken, long lastListenSequenceNumber, Object target) {
        this.targetId = targetId;
        this.snapshotVersion = snapshotVersion;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.resumeToken = resumeToken;
        this.lastListenSequenceNumber = lastListenSequenceNumber;
        this.target = target;
    }

    public int G() {
        return targetId;
    }

    public Timestamp F() {
        return snapshotVersion;
    }

    public Timestamp B() {
        return lastLimboFreeSnapshotVersion;
    }

    public ByteString E() {
        return resumeToken;
    }

    public long C() {
        return lastListenSequenceNumber;
    }

    public TargetTypeCase H() {
        if (target instanceof hc.c1_2) {
            return TargetTypeCase.QUERY;
        }
        return target instanceof a1_2 ? TargetTypeCase.DOCUMENTS : TargetTypeCase.TARGETTYPE_NOT_SET;
    }

    public hc.c1_2 D() {
        return (hc.c1_2) target;
    }

    public a1_2 A() {
        return (a1_2) target;
    }
}
