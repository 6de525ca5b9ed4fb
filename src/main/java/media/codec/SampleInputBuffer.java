/*
 * Input buffer holding one sample's bytes, supplemental bytes, crypto info, timestamp and
 * end-of-stream flag. Its mode decides how the data buffer grows. ensureCapacity allocates it, or
 * grows it through allocateBuffer while keeping the bytes already written. clear and flipBuffers
 * reset both buffers or switch them from writing to reading.
 */
package media.codec;

import com.google.android.exoplayer2.C;
import buffers.BaseBuffer;

import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.decoder.CryptoInfo;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public class SampleInputBuffer extends BaseBuffer {
    public final CryptoInfo cryptoInfo;
    public long timeUs;
    public boolean endOfStream;
    public ByteBuffer data;
    public ByteBuffer supplementalData;
    public final int bufferMode;
    public final int paddingSize;

    static {
        // Runs once when the class loads and registers this module name with the library info.
        ExoPlayerLibraryInfo.registerModule("goog.exo.decoder");
    }

    public SampleInputBuffer(int bufferMode) {
        this.cryptoInfo = new CryptoInfo();
        this.bufferMode = bufferMode;
        this.paddingSize = 0;
    }

    public void clear() {
        // flags is inherited. timeUs is not reset here, and ByteBuffer.clear only resets position
        // and limit without erasing bytes.
        flags = 0;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.clear();
        }

        ByteBuffer supplementalBuffer = this.supplementalData;
        if (supplementalBuffer != null) {
            supplementalBuffer.clear();
        }

        this.endOfStream = false;
    }

    // Mode 1 allocates a heap buffer, mode 2 a direct buffer; any other mode cannot grow.
    public final ByteBuffer allocateBuffer(int bufferSize) {
        int bufferMode = this.bufferMode;
        if (bufferMode == 1) {
            return ByteBuffer.allocate(bufferSize);
        } else if (bufferMode == 2) {
            return ByteBuffer.allocateDirect(bufferSize);
        } else {
            ByteBuffer byteBuffer = this.data;
            int capacity = byteBuffer == null ? 0 : byteBuffer.capacity();
            // The exception reports the current capacity, 0 when no buffer exists yet, and the
            // size asked for.
            throw new DecoderInputBuffer.InsufficientCapacityException(capacity, bufferSize);
        }
    }

    public final void flipBuffers() {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            // flip sets the limit to the bytes written and the position to 0, ready for reading.
            byteBuffer.flip();
        }

        ByteBuffer supplementalBuffer = this.supplementalData;
        if (supplementalBuffer != null) {
            supplementalBuffer.flip();
        }
    }

    public final boolean isEncrypted() {
        return hasFlag(C.BUFFER_FLAG_ENCRYPTED);
    }

    public final void ensureCapacity(int desiredCapacity) {
        // paddingSize is always 0 here, so only the desired size and the bytes already written
        // count.
        int requiredCapacity = desiredCapacity + this.paddingSize;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = allocateBuffer(requiredCapacity);

        } else {
            int capacity = byteBuffer.capacity();
            int position = byteBuffer.position();
            // Example: capacity 100, position 80 and desired 30 give 110 needed, so a 110-byte
            // buffer is allocated and the 80 written bytes are copied, leaving the new buffer at
            // position 80.
            requiredCapacity += position;
            if (capacity >= requiredCapacity) {
                this.data = byteBuffer;

            } else {
                // Grow the buffer and copy over the bytes written so far.
                ByteBuffer allocateBuffer = allocateBuffer(requiredCapacity);
                // Copying the byte order keeps multi-byte values the same after the swap.
                allocateBuffer.order(byteBuffer.order());
                if (position > 0) {
                    // Without the flip, put would copy the unwritten part from position to limit
                    // instead of the bytes written.
                    byteBuffer.flip();
                    allocateBuffer.put(byteBuffer);
                }

                this.data = allocateBuffer;
            }
        }
    }
}
