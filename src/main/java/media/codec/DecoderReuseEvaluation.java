/*
 * Value object recording an old and a new format for a named decoder, together with either discard
 * reasons or a reuse result. The constructor requires at least one of those two ints to be zero, a
 * non-empty name and both formats. equals and hashCode use all five fields.
 */
package media.codec;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;
import com.google.common.base.Preconditions;

import java.util.Objects;

public final class DecoderReuseEvaluation {

    public final String decoderName;

    public final Format oldFormat;

    public final Format newFormat;

    public final int discardReasons;

    public final int reuseResult;

    public DecoderReuseEvaluation(
            String decoderName,
            Format oldFormat,
            Format newFormat,
            int discardReasons,
            int reuseResult) {
        // Example: discardReasons 4 with reuseResult 0 passes, but 4 with 1 throws
        // IllegalArgumentException.
        Preconditions.checkArgument(discardReasons == 0 || reuseResult == 0);
        // TextUtils.isEmpty rejects a null name as well as a zero-length one.
        if (TextUtils.isEmpty(decoderName)) {
            throw new IllegalArgumentException();
        }
        this.decoderName = decoderName;

        // A null format throws NullPointerException here, which lets equals and hashCode
        // dereference both formats without checks.
        this.oldFormat = Objects.requireNonNull(oldFormat);
        this.newFormat = Objects.requireNonNull(newFormat);
        this.discardReasons = discardReasons;
        this.reuseResult = reuseResult;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DecoderReuseEvaluation.class != obj.getClass()) {
            return false;
        }
        DecoderReuseEvaluation other = (DecoderReuseEvaluation) obj;
        return discardReasons == other.discardReasons
                && reuseResult == other.reuseResult
                && decoderName.equals(other.decoderName)
                && oldFormat.equals(other.oldFormat)
                && newFormat.equals(other.newFormat);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + discardReasons;
        result = 31 * result + reuseResult;
        result = 31 * result + decoderName.hashCode();
        result = 31 * result + oldFormat.hashCode();
        result = 31 * result + newFormat.hashCode();
        return result;
    }
}
