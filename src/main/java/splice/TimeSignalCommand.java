/*
 * Time signal splice command holding a splice time and its mapped value, plus the shared helper
 * the decoder uses to read a splice time from a section.
 */
package splice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;

import creator.ParcelCreator;

public final class TimeSignalCommand extends SpliceCommand {

    public static final Parcelable.Creator<TimeSignalCommand> CREATOR = new ParcelCreator(9);

    public final long pts;

    public final long ptsAdjustment;

    public TimeSignalCommand(long pts, long ptsAdjustment) {
        this.pts = pts;
        this.ptsAdjustment = ptsAdjustment;
    }

    // Reads a 33-bit splice time, offset by the given adjustment and wrapped to 33 bits.
    public static long parseSpliceTime(ParsableByteArray reader, long adjustment) {
        // If the first byte's top bit is clear, only that byte is consumed and the unset value is
        // returned. Example: 0x81 followed by 0xFFFFFFFF gives 8589934591, and adding an
        // adjustment of 1 wraps it to 0.
        long firstByte = reader.readUnsignedByte();

        return ((firstByte & 128) != 0 ? 8589934591L & ((((firstByte & 1) << 32) | reader.readUnsignedInt()) + adjustment) : -9223372036854775807L);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.pts);
        parcel.writeLong(this.ptsAdjustment);
    }

    public TimeSignalCommand(long pts, long ptsAdjustment, ParcelCreator creator) {
        this.pts = pts;
        this.ptsAdjustment = ptsAdjustment;
    }
}
