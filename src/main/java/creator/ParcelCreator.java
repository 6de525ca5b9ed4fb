/*
 * Rebuilds splice commands from a Parcel. Each instance is fixed to one kind at construction, and
 * both methods switch on that kind, so createFromParcel and newArray always agree on the class.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import splice.PrivateCommand;
import splice.SpliceInsertCommand;
import splice.SpliceNullCommand;
import splice.SpliceScheduleCommand;
import splice.TimeSignalCommand;

/**
 * The Parcelable creator of the splice commands, one kind each: 5 private, 6 insert, 7 null,
 * 8 schedule, 9 time signal.
 */
public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 5:
                return new PrivateCommand(parcel);
            case 6:
                return new SpliceInsertCommand(parcel);
            case 7:
                // The null command reads nothing, so the parcel's read position is left where it
                // was.
                return new SpliceNullCommand();
            case 8:
                return new SpliceScheduleCommand(parcel);
            case 9:
                // The two longs are read in this order, so whatever writes the parcel must put
                // them in the same order.
                return new TimeSignalCommand(parcel.readLong(), parcel.readLong(), null);
            default:
                // The constructor accepts any int, so an unknown kind is only detected here, on
                // first use.
                throw new IllegalStateException("Unknown creator kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 5:
                return new PrivateCommand[size];
            case 6:
                return new SpliceInsertCommand[size];
            case 7:
                return new SpliceNullCommand[size];
            case 8:
                return new SpliceScheduleCommand[size];
            case 9:
                return new TimeSignalCommand[size];
            default:
                throw new IllegalStateException("Unknown creator kind " + kind);
        }
    }
}
