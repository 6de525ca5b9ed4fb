/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package vb;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;

import app.media.DocumentsTargetProto;

/** A stored listen target: a query or a list of documents, with what was last heard of it. */
public final class Target {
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

    /** target is an hc.QueryTarget query, an DocumentsTargetProto documents target, or null for none. */
    public Target(int targetId, Timestamp snapshotVersion, Timestamp lastLimboFreeSnapshotVersion,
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
        if (target instanceof hc.QueryTarget) {
            return TargetTypeCase.QUERY;
        }
        return target instanceof DocumentsTargetProto ? TargetTypeCase.DOCUMENTS : TargetTypeCase.TARGETTYPE_NOT_SET;
    }

    public hc.QueryTarget D() {
        return (hc.QueryTarget) target;
    }

    public DocumentsTargetProto A() {
        return (DocumentsTargetProto) target;
    }
}
