/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package vb;

import com.google.protobuf.Timestamp;

import java.util.List;

import app.media.l1_2;

/** A stored batch of local writes: its id, write time, base writes and writes. */
public final class k_2 {
    private final int batchId;
    private final Timestamp localWriteTime;
    private final List<l1_2> baseWrites;
    private final List<l1_2> writes;

    public k_2(int batchId, Timestamp localWriteTime, List<l1_2> baseWrites, List<l1_2> writes) {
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

    public l1_2 s(int index) {
        return baseWrites.get(index);
    }

    public int x() {
        return writes.size();
    }

    public l1_2 w(int index) {
        return writes.get(index);
    }
}
