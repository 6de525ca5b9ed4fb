/*
 * Private splice command that carries a numeric identifier, the raw private bytes and a time
 * value, written to and read from a Parcel field by field.
 */
package splice;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;

import creator.ParcelCreator;

public final class PrivateCommand extends SpliceCommand {

    public static final Parcelable.Creator<PrivateCommand> CREATOR = new ParcelCreator(5);

    public final long ptsAdjustment;

    public final long identifier;

    public final byte[] privateBytes;

    /**
     * The argument order differs from the parcel order; the decoder passes the section header's
     * pts adjustment as the last argument.
     */
    public PrivateCommand(long identifier, byte[] privateBytes, long ptsAdjustment) {
        this.ptsAdjustment = ptsAdjustment;
        this.identifier = identifier;
        this.privateBytes = privateBytes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.ptsAdjustment);
        parcel.writeLong(this.identifier);
        parcel.writeByteArray(this.privateBytes);
    }

    public PrivateCommand(Parcel parcel) {
        // Reads must follow writeToParcel's order: ptsAdjustment, then identifier, then the byte
        // array.
        this.ptsAdjustment = parcel.readLong();
        this.identifier = parcel.readLong();
        byte[] createByteArray = parcel.createByteArray();
        this.privateBytes = createByteArray;
    }
}
