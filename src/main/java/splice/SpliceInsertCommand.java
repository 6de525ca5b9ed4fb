/*
 * Immutable insert splice command produced by the decoder, holding the event id, its flags, a
 * program time and its mapped value, the component list, the break duration and the avail
 * counters. writeToParcel and the Parcel constructor share one fixed field order, so a new field
 * must be added to both at the same place. Booleans are written as bytes 1 or 0, and only a byte
 * of 1 reads back as true.
 */
package splice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;

import creator.ParcelCreator;

public final class SpliceInsertCommand extends SpliceCommand {

    public static final Parcelable.Creator<SpliceInsertCommand> CREATOR = new ParcelCreator(6);

    public final long spliceEventId;

    public final boolean spliceEventCancelIndicator;

    public final boolean outOfNetwork;

    public final boolean programSplice;

    public final boolean spliceImmediate;

    /**
     * Holds the unset value when the splice is immediate, component based or cancelled.
     */
    public final long programSplicePts;

    /**
     * The decoder passes the adjuster's mapping of programSplicePts here.
     */
    public final long ptsAdjustment;

    /**
     * Must hold only ComponentSpliceTime entries, because writeToParcel casts each element to that
     * type.
     */
    public final List components;

    public final boolean autoReturn;

    /**
     * Unset when the section had no duration; otherwise it is the 33-bit duration scaled by
     * 1000/90 in the decoder.
     */
    public final long breakDuration;

    public final int uniqueProgramId;

    public final int availNum;

    public final int availsExpected;

    public SpliceInsertCommand(long spliceEventId, boolean spliceEventCancelIndicator, boolean outOfNetwork, boolean programSplice, boolean spliceImmediate, long programSplicePts, long ptsAdjustment, List components, boolean autoReturn, long breakDuration, int uniqueProgramId, int availNum, int availsExpected) {
        this.spliceEventId = spliceEventId;
        this.spliceEventCancelIndicator = spliceEventCancelIndicator;
        this.outOfNetwork = outOfNetwork;
        this.programSplice = programSplice;
        this.spliceImmediate = spliceImmediate;
        this.programSplicePts = programSplicePts;
        this.ptsAdjustment = ptsAdjustment;
        this.components = Collections.unmodifiableList(components);
        this.autoReturn = autoReturn;
        this.breakDuration = breakDuration;
        this.uniqueProgramId = uniqueProgramId;
        this.availNum = availNum;
        this.availsExpected = availsExpected;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.spliceEventId);
        parcel.writeByte((byte) (this.spliceEventCancelIndicator ? 1 : 0));
        parcel.writeByte((byte) (this.outOfNetwork ? 1 : 0));
        parcel.writeByte((byte) (this.programSplice ? 1 : 0));
        parcel.writeByte((byte) (this.spliceImmediate ? 1 : 0));
        parcel.writeLong(this.programSplicePts);
        parcel.writeLong(this.ptsAdjustment);
        // The count goes first so the reader knows how many tag, time and mapped-time triples
        // follow; for example, two components write an int and then two int-long-long groups.
        int size = this.components.size();
        parcel.writeInt(size);
        for (int componentPosition = 0; componentPosition < size; componentPosition++) {

            ComponentSpliceTime componentSpliceTime = (ComponentSpliceTime) this.components.get(componentPosition);
            parcel.writeInt(componentSpliceTime.componentTag);
            parcel.writeLong(componentSpliceTime.pts);
            parcel.writeLong(componentSpliceTime.adjustedPts);
        }
        parcel.writeByte((byte) (this.autoReturn ? 1 : 0));
        parcel.writeLong(this.breakDuration);
        parcel.writeInt(this.uniqueProgramId);
        parcel.writeInt(this.availNum);
        parcel.writeInt(this.availsExpected);
    }

    public SpliceInsertCommand(Parcel parcel) {
        this.spliceEventId = parcel.readLong();
        this.spliceEventCancelIndicator = parcel.readByte() == 1;
        this.outOfNetwork = parcel.readByte() == 1;
        this.programSplice = parcel.readByte() == 1;
        this.spliceImmediate = parcel.readByte() == 1;
        this.programSplicePts = parcel.readLong();
        this.ptsAdjustment = parcel.readLong();
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        // Reads each triple in the same order writeToParcel wrote it.
        for (int componentPosition = 0; componentPosition < readInt; componentPosition++) {
            arrayList.add(new ComponentSpliceTime(parcel.readInt(), parcel.readLong(), parcel.readLong()));
        }
        this.components = Collections.unmodifiableList(arrayList);
        this.autoReturn = parcel.readByte() == 1;
        this.breakDuration = parcel.readLong();
        this.uniqueProgramId = parcel.readInt();
        this.availNum = parcel.readInt();
        this.availsExpected = parcel.readInt();
    }
}
