/*
 * Implements CodecAdapter by passing each call straight to a wrapped MediaCodec on the caller's
 * thread. The dequeue calls poll with a zero timeout instead of blocking. The nested Factory
 * creates the codec by name from a CodecConfiguration and configures it. The adapter therefore
 * starts with a configured but unstarted codec, and the caller must call start before queuing or
 * dequeuing buffers.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.decoder.CryptoInfo;

import f8.FrameRenderedListener;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A codec run in synchronous mode: each call goes straight to the codec, without waiting.
 */
public final class SynchronousCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;

    public SynchronousCodecAdapter(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public final int dequeueInputBufferIndex() {
        // A zero timeout returns at once, with a free input buffer index or
        // MediaCodec.INFO_TRY_AGAIN_LATER when none is free.
        return this.codec.dequeueInputBuffer(0);
    }

    @Override
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int index;
        // Buffer-set change notices are dropped and the poll repeated, since buffers are fetched
        // by index. What comes back is a buffer index, INFO_OUTPUT_FORMAT_CHANGED or
        // INFO_TRY_AGAIN_LATER.
        do {
            index = this.codec.dequeueOutputBuffer(bufferInfo, 0);
        } while (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED);
        return index;
    }

    @Override
    public final void flush() {
        this.codec.flush();
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public final ByteBuffer getOutputBuffer(int index) {
        return this.codec.getOutputBuffer(index);
    }

    @Override
    public final ByteBuffer getInputBuffer(int index) {
        return this.codec.getInputBuffer(index);
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final void setVideoScalingMode(int scalingMode) {
        this.codec.setVideoScalingMode(scalingMode);
    }

    @Override
    public final void releaseOutputBufferAt(int index, long renderTimestampNs) {
        // Renders the buffer to the surface at the given system time in nanoseconds, then gives
        // the buffer back to the codec.
        this.codec.releaseOutputBuffer(index, renderTimestampNs);
    }

    @Override
    public final void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler) {
        this.codec.setOnFrameRenderedListener(new FrameRenderedForwarder(this, listener, 1), handler);
    }

    @Override
    public final void releaseOutputBuffer(int index, boolean render) {
        this.codec.releaseOutputBuffer(index, render);
    }

    @Override
    public final void shutdown() {
        // Releases the codec, so no other call may follow on this adapter.
        this.codec.release();
    }

    @Override
    public final void start() {
        this.codec.start();
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        this.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs) {
        // The encrypted sample starts at offset 0 of the input buffer, and no buffer flags are
        // passed.
        this.codec.queueSecureInputBuffer(index, 0, cryptoInfo.getFrameworkCryptoInfo(), presentationTimeUs, 0);
    }

    /**
     * Creates synchronous adapters.
     */
    public static final class Factory implements CodecAdapterFactory {
        @Override
        public final CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
            // Throws IOException when no codec of that name can be made; configure runs before
            // wrapping, so the adapter never holds an unconfigured codec.
            MediaCodec codec = MediaCodec.createByCodecName(configuration.codecName);
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, configuration.flags);
            return new SynchronousCodecAdapter(codec);
        }
    }
}
