/*
 * Declares the codec operations that a caller drives. Buffer indices are dequeued, and input is
 * queued either plainly or with CryptoInfo. Output buffers are released with or without rendering,
 * or at a given timestamp. start, flush and shutdown bracket the work.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import f8.FrameRenderedListener;

import com.google.android.exoplayer2.decoder.CryptoInfo;

import java.nio.ByteBuffer;

public interface CodecAdapter {

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    void flush();

    MediaFormat getOutputFormat();

    ByteBuffer getOutputBuffer(int index);
    ByteBuffer getInputBuffer(int index);

    void setOutputSurface(Surface surface);

    void setParameters(Bundle bundle);

    void setVideoScalingMode(int scalingMode);

    void releaseOutputBufferAt(int index, long renderTimestampNs);

    void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler);

    void releaseOutputBuffer(int index, boolean render);

    void shutdown();

    void start();

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    /**
     * Takes presentationTimeUs apart from the CryptoInfo and, unlike queueInputBuffer, has no
     * offset, size or flags.
     */
    void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs);
}
