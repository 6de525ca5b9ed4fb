/*
 * Pairs a MediaCodec CryptoInfo with one reusable Pattern. Setting a new encrypted and skipped
 * block count changes that Pattern in place and applies it again, without allocating a new one.
 */
package media.codec;

import android.media.MediaCodec;

public final class CryptoInfoHolder {

    public final MediaCodec.CryptoInfo cryptoInfo;

    public final MediaCodec.CryptoInfo.Pattern pattern;

    public CryptoInfoHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void setPattern(CryptoInfoHolder holder, int encryptedBlocks, int skippedBlocks) {
        holder.pattern.set(encryptedBlocks, skippedBlocks);
        holder.cryptoInfo.setPattern(holder.pattern);
    }

}
