/*
 * Splice command with no fields; its parcel form is empty because writeToParcel writes nothing.
 */
package splice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;

import creator.ParcelCreator;

public final class SpliceNullCommand extends SpliceCommand {

    public static final Parcelable.Creator<SpliceNullCommand> CREATOR = new ParcelCreator(7);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
