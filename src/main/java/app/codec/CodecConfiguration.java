/*
 * Carries the values SynchronousCodecAdapter.Factory reads to create a codec by name and configure
 * it with a format, output surface, crypto object and flags; every field is set once, in the
 * constructor.
 */
package app.codec;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * What a CodecAdapterFactory needs to create and configure a codec.
 */
public final class CodecConfiguration {
    public final String codecName;
    public final MediaFormat mediaFormat;
    public final Surface surface;
    public final MediaCrypto crypto;
    public final int flags;

    public CodecConfiguration(String codecName, MediaFormat mediaFormat, Surface surface, MediaCrypto crypto, int flags) {
        this.codecName = codecName;
        this.mediaFormat = mediaFormat;
        this.surface = surface;
        this.crypto = crypto;
        this.flags = flags;
    }
}
