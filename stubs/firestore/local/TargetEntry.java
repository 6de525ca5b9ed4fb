/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package local;

import com.google.protobuf.ByteString;

import core.Query;
import model.SnapshotVersion;

/** A listened-to query and its target id, with what the store last heard of it. */
public final class TargetEntry {
    /** Why the target is listened to. */
    public enum QueryPurpose {
        LISTEN, EXISTENCE_FILTER_MISMATCH, LIMBO_RESOLUTION
    }

    public final Query target;
    public final int targetId;
    public final long sequenceNumber;
    public final QueryPurpose purpose;
    public final SnapshotVersion snapshotVersion;
    public final SnapshotVersion lastLimboFreeSnapshotVersion;
    public final ByteString resumeToken;

    public TargetEntry(Query target, int targetId) {
        this(target, targetId, 0, QueryPurpose.LISTEN, SnapshotVersion.NONE, SnapshotVersion.NONE, ByteString.EMPTY);
    }

    public TargetEntry(Query target, int targetId, long sequenceNumber, QueryPurpose purpose,
            SnapshotVersion snapshotVersion, SnapshotVersion lastLimboFreeSnapshotVersion, ByteString resumeToken) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
        this.snapshotVersion = snapshotVersion;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.resumeToken = resumeToken;
    }
}
