package app.codec;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.Assertions;

import java.nio.ByteBuffer;

import media.codec.SampleInputBuffer;

public final class BatchBuffer extends SampleInputBuffer {
    public int batchSize;
    public long lastTimeUs;
    /**
     * Upper limit on appended samples; it can be changed after construction.
     */
    public int maxBatchSize = 32;

    public BatchBuffer() {
        super(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DIRECT);
    }

    @Override
    public final void clear() {
        super.clear();
        // Clearing also empties the batch, so hasSamples() is false again.
        this.batchSize = 0;
    }

    // Appends the sample when the batch is empty, or when the batch has room, both buffers
    // agree on decode-only and the combined data stays within 3072000 bytes.
    public final boolean tryAppend(SampleInputBuffer sampleInputBuffer) {
        Assertions.checkArgument(!sampleInputBuffer.isEncrypted());
        Assertions.checkArgument(!sampleInputBuffer.hasFlag(C.BUFFER_FLAG_HAS_SUPPLEMENTAL_DATA));
        Assertions.checkArgument(!sampleInputBuffer.hasFlag(C.BUFFER_FLAG_END_OF_STREAM));
        boolean canAppend;
        if (!hasSamples()) {
            canAppend = true;
        } else if (this.batchSize < this.maxBatchSize && sampleInputBuffer.hasFlag(C.BUFFER_FLAG_DECODE_ONLY) == hasFlag(C.BUFFER_FLAG_DECODE_ONLY)) {
            ByteBuffer byteBuffer = sampleInputBuffer.data;
            ByteBuffer batchData = this.data;
            // If either side has no data buffer, the 3072000-byte limit is not checked.
            canAppend = byteBuffer == null || batchData == null || byteBuffer.remaining() + batchData.position() <= 3072000;
        } else {
            canAppend = false;
        }
        if (!canAppend) {
            return false;
        }
        // Post-increment: only the first sample sets timeUs, and only the first sample's key-frame
        // flag sets the key-frame flag.
        if (this.batchSize++ == 0) {
            this.timeUs = sampleInputBuffer.timeUs;
            if (sampleInputBuffer.hasFlag(C.BUFFER_FLAG_KEY_FRAME)) {
                this.flags = C.BUFFER_FLAG_KEY_FRAME;
            }
        }
        // Any appended decode-only sample overrides flags, even after the first.
        if (sampleInputBuffer.hasFlag(C.BUFFER_FLAG_DECODE_ONLY)) {
            this.flags = C.BUFFER_FLAG_DECODE_ONLY;
        }
        ByteBuffer data = sampleInputBuffer.data;
        if (data != null) {
            ensureCapacity(data.remaining());
            this.data.put(data);
        }
        // timeUs keeps the first sample's time, while lastTimeUs follows the newest one.
        this.lastTimeUs = sampleInputBuffer.timeUs;
        return true;
    }

    public final boolean hasSamples() {
        return this.batchSize > 0;
    }
}
