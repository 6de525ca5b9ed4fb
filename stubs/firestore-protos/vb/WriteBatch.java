/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package vb;

import com.google.protobuf.Timestamp;

import java.util.List;

import app.media.Write;

/** A stored batch of local writes: its id, write time, base writes and writes. */
public final class WriteBatch {
    private final int batchId;
    private final Timestamp localWriteTime;
    private final List<Write> baseWrites;
    private final List<Write> writes;

    public WriteBatch(int batchId, Timestamp localWriteTime, List<Write> baseWrites, List<Write> writes) {
        this.batchId = batchId;
        this.localWriteTime = localWriteTime;
        this.baseWrites = baseWrites;
        this.writes = writes;
    }

    public int u() {
        return batchId;
    }

    public Timestamp v() {
        return localWriteTime;
    }

    public int t() {
        return baseWrites.size();
    }

    public Write s(int index) {
        return baseWrites.get(index);
    }

    public int x() {
        return writes.size();
    }

    public Write w(int index) {
        return writes.get(index);
    }
}
