/*
 * Immutable description of one event inside a schedule command, with its flags, component list,
 * times and avail counters. The decoder builds it from section bytes, and the Parcel constructor
 * rebuilds it from the layout that SpliceScheduleCommand.writeToParcel writes, so the two must
 * change together.
 */
package splice;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpliceEvent {

    public final long spliceEventId;

    public final boolean spliceEventCancelIndicator;

    public final boolean outOfNetwork;

    public final boolean programSplice;

    /**
     * Holds ComponentSplice entries, because SpliceScheduleCommand.writeToParcel casts each
     * element to that type.
     */
    public final List components;

    public final long ptsTime;

    public final boolean autoReturn;

    public final long breakDuration;

    public final int uniqueProgramId;

    public final int availNum;

    public final int availsExpected;

    public SpliceEvent(long spliceEventId, boolean spliceEventCancelIndicator, boolean outOfNetwork, boolean programSplice, List components, long ptsTime, boolean autoReturn, long breakDuration, int uniqueProgramId, int availNum, int availsExpected) {
        this.spliceEventId = spliceEventId;
        this.spliceEventCancelIndicator = spliceEventCancelIndicator;
        this.outOfNetwork = outOfNetwork;
        this.programSplice = programSplice;
        // Wrapped as unmodifiable so callers cannot change the event's components through this
        // field.
        this.components = Collections.unmodifiableList(components);
        this.ptsTime = ptsTime;
        this.autoReturn = autoReturn;
        this.breakDuration = breakDuration;
        this.uniqueProgramId = uniqueProgramId;
        this.availNum = availNum;
        this.availsExpected = availsExpected;
    }

    public SpliceEvent(Parcel parcel) {
        this.spliceEventId = parcel.readLong();
        // Booleans travel as single bytes, and only a byte of 1 reads as true.
        this.spliceEventCancelIndicator = parcel.readByte() == 1;
        this.outOfNetwork = parcel.readByte() == 1;
        this.programSplice = parcel.readByte() == 1;
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        // Example: a count of 2 reads two int-and-long pairs before ptsTime; a wrong count shifts
        // every field read after it.
        for (int componentPosition = 0; componentPosition < readInt; componentPosition++) {
            arrayList.add(new ComponentSplice(parcel.readInt(), parcel.readLong()));
        }
        this.components = Collections.unmodifiableList(arrayList);
        this.ptsTime = parcel.readLong();
        this.autoReturn = parcel.readByte() == 1;
        this.breakDuration = parcel.readLong();
        this.uniqueProgramId = parcel.readInt();
        this.availNum = parcel.readInt();
        this.availsExpected = parcel.readInt();
    }
}
