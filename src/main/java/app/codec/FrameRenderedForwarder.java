package app.codec;

import android.media.MediaCodec;

import f8.h_2;

import java.util.Objects;

/**
 * kind picks the cast applied to target: 0 expects c_2, any other value v_2. Both forward only
 * presentationTimeUs; nanoTime is dropped.
 */
public final class FrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener {

    public final int kind;

    public final Object target;

    public final h_2 timeListener;

    public FrameRenderedForwarder(Object target, h_2 timeListener, int kind) {
        this.kind = kind;
        this.target = target;
        this.timeListener = timeListener;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        switch (kind) {
            case 0:
                c_2 mediaCodecRenderer = (c_2) target;
                h_2 listener = timeListener;
                // A null target throws here, and a target of the wrong type for kind already threw
                // ClassCastException on the cast.
                Objects.requireNonNull(mediaCodecRenderer);
                listener.b(presentationTimeUs);
                break;
            default:
                v_2 mediaCodecVideoRenderer = (v_2) target;
                h_2 listener2 = timeListener;
                Objects.requireNonNull(mediaCodecVideoRenderer);
                listener2.b(presentationTimeUs);
                break;
        }
    }
}
