/*
 * Bridges MediaCodec's frame-rendered callback to a FrameRenderedListener. One class serves two
 * adapter types, and an integer kind picks the branch.
 */
package app.codec;

import android.media.MediaCodec;

import f8.FrameRenderedListener;

import java.util.Objects;

/**
 * kind picks the cast applied to target: 0 expects AsynchronousCodecAdapter, any other value SynchronousCodecAdapter. Both forward only
 * presentationTimeUs; nanoTime is dropped.
 */
public final class FrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener {

    public final int kind;

    public final Object target;

    public final FrameRenderedListener timeListener;

    public FrameRenderedForwarder(Object target, FrameRenderedListener timeListener, int kind) {
        this.kind = kind;
        this.target = target;
        this.timeListener = timeListener;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // Both branches differ only in the cast. A target of the wrong type throws
        // ClassCastException, and a null target passes the cast but fails requireNonNull; in both
        // cases this happens before the listener is called.
        switch (kind) {
            case 0:
                AsynchronousCodecAdapter mediaCodecRenderer = (AsynchronousCodecAdapter) target;
                FrameRenderedListener listener = timeListener;
                Objects.requireNonNull(mediaCodecRenderer);
                listener.b(presentationTimeUs);
                break;
            default:
                SynchronousCodecAdapter mediaCodecVideoRenderer = (SynchronousCodecAdapter) target;
                FrameRenderedListener renderedListener = timeListener;
                Objects.requireNonNull(mediaCodecVideoRenderer);
                renderedListener.b(presentationTimeUs);
                break;
        }
    }
}
