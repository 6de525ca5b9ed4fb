/*
 * Drives an Android MediaCodec in asynchronous mode behind the CodecAdapter interface. Factory
 * creates the codec by name, builds the adapter with a callback thread and a BufferEnqueuer on a
 * second thread, and calls configure; start then starts the enqueuer and the codec. The callback
 * methods record input indices, output indices with their infos, formats and errors under lock.
 * The dequeue methods drain these in arrival order and rethrow a stored error once. flush clears
 * these queues and restarts the codec, while shutdown releases the codec even if stopping the
 * threads fails.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.google.android.exoplayer2.decoder.CryptoInfo;

import f8.FrameRenderedListener;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * A codec run in asynchronous mode: its callbacks arrive on callbackThread and fill the queues
 * that the dequeue calls read, while input buffers are queued through the enqueuer's thread.
 * A format change is queued as index -2 in the order the codec reported it.
 */
public final class AsynchronousCodecAdapter extends MediaCodec.Callback implements CodecAdapter {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final BufferEnqueuer enqueuer;
    /**
     * lock guards the four queues, currentFormat and error, which the callback thread writes and
     * the dequeue and format calls read.
     */
    public final Object lock = new Object();
    public final ArrayDeque<Integer> inputIndices = new ArrayDeque<>();
    public final ArrayDeque<Integer> outputIndices = new ArrayDeque<>();
    /**
     * outputInfos holds one entry per real buffer index in outputIndices, while each format-change
     * marker has its MediaFormat in formats instead; the two side queues stay in step with the
     * markers.
     */
    public final ArrayDeque<MediaCodec.BufferInfo> outputInfos = new ArrayDeque<>();
    public final ArrayDeque<MediaFormat> formats = new ArrayDeque<>();
    public MediaFormat currentFormat;
    public IllegalStateException error;

    public AsynchronousCodecAdapter(MediaCodec codec, HandlerThread callbackThread, BufferEnqueuer enqueuer) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.enqueuer = enqueuer;
    }

    // The thread name: prefix, then Audio, Video or Unknown(trackType).
    public static String q(int trackType, String prefix) {
        // For example, trackType 2 with prefix P gives PVideo, and trackType 5 gives PUnknown(5).
        StringBuilder stringBuilder = new StringBuilder(prefix);
        if (trackType == 1) {
            stringBuilder.append("Audio");
        } else if (trackType == 2) {
            stringBuilder.append("Video");
        } else {
            stringBuilder.append("Unknown(");
            stringBuilder.append(trackType);
            stringBuilder.append(")");
        }
        return stringBuilder.toString();
    }

    public final void configure(CodecConfiguration configuration) {
        // The callback thread must run before its looper is used, and setCallback must come before
        // configure for MediaCodec to work asynchronously; reordering these steps breaks that.
        this.callbackThread.start();
        this.codec.setCallback(this, new Handler(this.callbackThread.getLooper()));
        this.codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, configuration.flags);
    }

    private void maybeThrow() {
        // The error is cleared before it is thrown, so one codec error surfaces once, to whichever
        // dequeue call runs next while holding the lock.
        IllegalStateException error = this.error;
        if (error != null) {
            this.error = null;
            throw error;
        }
    }

    @Override
    public final void onInputBufferAvailable(MediaCodec codec, int index) {
        synchronized (this.lock) {
            this.inputIndices.add(index);
        }
    }

    @Override
    public final void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        synchronized (this.lock) {
            this.outputIndices.add(index);
            this.outputInfos.add(info);
        }
    }

    @Override
    public final void onError(MediaCodec codec, MediaCodec.CodecException e) {
        synchronized (this.lock) {
            // CodecException is an IllegalStateException, so it fits this field. Only the latest
            // error is kept, and a second error before the next dequeue replaces the first.
            this.error = e;
        }
    }

    @Override
    public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        synchronized (this.lock) {
            // The format-change marker shares the queue with buffer indices, so a dequeue returns
            // it exactly between the outputs reported before and after the change.
            this.outputIndices.add(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
            this.formats.add(format);
        }
    }

    @Override
    public final int dequeueInputBufferIndex() {
        synchronized (this.lock) {
            maybeThrow();
            Integer index = this.inputIndices.poll();
            // An empty queue yields INFO_TRY_AGAIN_LATER instead of blocking the caller.
            return index == null ? MediaCodec.INFO_TRY_AGAIN_LATER : index;
        }
    }

    @Override
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        synchronized (this.lock) {
            maybeThrow();
            Integer index = this.outputIndices.poll();
            if (index == null) {
                return MediaCodec.INFO_TRY_AGAIN_LATER;
            }
            // Example: with outputIndices [-2, 5] and formats [F], the first call returns -2 and
            // makes F current. The next call returns 5 and copies the first queued BufferInfo.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                this.currentFormat = this.formats.remove();
            } else {
                MediaCodec.BufferInfo info = this.outputInfos.remove();
                // Only the field values reach the caller's BufferInfo; the queued object itself is
                // never handed out.
                bufferInfo.set(info.offset, info.size, info.presentationTimeUs, info.flags);
            }
            return index;
        }
    }

    @Override
    public final void flush() {
        // The enqueuer is flushed, then the codec, then the queues are cleared, so indices the
        // codec reported before the flush are not returned afterwards.
        this.enqueuer.flushSync();
        this.codec.flush();
        synchronized (this.lock) {
            this.inputIndices.clear();
            this.outputIndices.clear();
            this.outputInfos.clear();
            this.formats.clear();
        }
        // A codec in asynchronous mode stays paused after a flush until it is started again.
        this.codec.start();
    }

    @Override
    public final MediaFormat getOutputFormat() {
        synchronized (this.lock) {
            // There is no current format until a format-change marker has been dequeued, and until
            // then this call throws IllegalStateException.
            if (this.currentFormat == null) {
                throw new IllegalStateException();
            }
            return this.currentFormat;
        }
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
        this.codec.releaseOutputBuffer(index, renderTimestampNs);
    }

    @Override
    public final void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler) {
        this.codec.setOnFrameRenderedListener(new FrameRenderedForwarder(this, listener, 0), handler);
    }

    @Override
    public final void releaseOutputBuffer(int index, boolean render) {
        this.codec.releaseOutputBuffer(index, render);
    }

    @Override
    public final void shutdown() {
        // The finally releases the codec even if stopping the enqueuer or quitting the callback
        // thread throws.
        try {
            this.enqueuer.shutdown();
            this.callbackThread.quit();
        } finally {
            this.codec.release();
        }
    }

    @Override
    public final void start() {
        // The enqueuer is started before the codec, the reverse of shutdown, which stops the
        // enqueuer before releasing the codec.
        this.enqueuer.start();
        this.codec.start();
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        this.enqueuer.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs) {
        this.enqueuer.queueSecureInputBuffer(index, cryptoInfo, presentationTimeUs);
    }

    /**
     * Creates asynchronous adapters for one track type, each with its own callback and queueing
     * threads.
     */
    public static final class Factory implements CodecAdapterFactory {
        public final HandlerThreadFactory callbackThreads;
        public final HandlerThreadFactory queueingThreads;

        public Factory(int trackType) {
            this.callbackThreads = new HandlerThreadFactory(trackType, 0);
            this.queueingThreads = new HandlerThreadFactory(trackType, 1);
        }

        @Override
        public final CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
            // createByCodecName throws IOException when no codec can be created under that name,
            // and it reaches the caller before configure starts any callback thread.
            MediaCodec codec = MediaCodec.createByCodecName(configuration.codecName);
            AsynchronousCodecAdapter adapter = new AsynchronousCodecAdapter(codec, (HandlerThread) this.callbackThreads.get(),
                    new BufferEnqueuer(codec, (HandlerThread) this.queueingThreads.get()));
            // configure starts the callback thread and configures the codec; start must still be
            // called before any buffer is dequeued.
            adapter.configure(configuration);
            return adapter;
        }
    }
}
