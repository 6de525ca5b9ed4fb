package app.codec;

import java.nio.ByteBuffer;

public final class BatchBuffer extends h6.f_2 {
    public int batchSize;
    public long lastTimeUs;
    /**
     * Upper limit on appended samples; it can be changed after construction.
     */
    public int maxBatchSize = 32;

    public BatchBuffer() {
        super(2);
    }

    @Override
    public final void u() {
        super.u();
        // Clearing also empties the batch, so hasSamples() is false again.
        this.batchSize = 0;
    }

    // Appends the sample when the batch is empty, or when the batch has room, both buffers
    // agree on l() and the combined data stays within 3072000 bytes.
    public final boolean tryAppend(h6.f_2 sampleInputBuffer) {
        wd.h_2.b(!sampleInputBuffer.y());
        wd.h_2.b(!sampleInputBuffer.k());
        wd.h_2.b(!sampleInputBuffer.j(4));
        boolean canAppend;
        if (!hasSamples()) {
            canAppend = true;
        } else if (this.batchSize < this.maxBatchSize && sampleInputBuffer.l() == l()) {
            ByteBuffer byteBuffer = sampleInputBuffer.H;
            ByteBuffer byteBuffer2 = this.H;
            // If either side has no data buffer, the 3072000-byte limit is not checked.
            canAppend = byteBuffer == null || byteBuffer2 == null || byteBuffer.remaining() + byteBuffer2.position() <= 3072000;
        } else {
            canAppend = false;
        }
        if (!canAppend) {
            return false;
        }
        // Post-increment: only the first sample sets J, and only the first sample's j(1) sets F to
        // 1.
        if (this.batchSize++ == 0) {
            this.J = sampleInputBuffer.J;
            if (sampleInputBuffer.j(1)) {
                this.F = 1;
            }
        }
        // Any appended sample with l() set overrides F, even after the first.
        if (sampleInputBuffer.l()) {
            this.F = Integer.MIN_VALUE;
        }
        ByteBuffer data = sampleInputBuffer.H;
        if (data != null) {
            w(data.remaining());
            this.H.put(data);
        }
        // J keeps the first sample's time, while lastTimeUs follows the newest one.
        this.lastTimeUs = sampleInputBuffer.J;
        return true;
    }

    public final boolean hasSamples() {
        return this.batchSize > 0;
    }
}
