package app.codec;

import android.media.MediaCodec;

/**
 * The arguments of one queued input buffer: index, offset, size, crypto info, time and flags.
 */
public final class MessageParams {
    public int a;
    public int b;
    public int c;
    public final MediaCodec.CryptoInfo d = new MediaCodec.CryptoInfo();
    public long e;
    public int f;
}
