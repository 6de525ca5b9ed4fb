/*
 * Immutable schedule splice command holding a list of SpliceEvent entries. writeToParcel writes
 * each event inline, field by field, and the Parcel constructor passes the parcel to SpliceEvent's
 * Parcel constructor once per event, so the write order here and the read order there must stay
 * identical.
 */
package splice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;

import creator.ParcelCreator;

public final class SpliceScheduleCommand extends SpliceCommand {

    public static final Parcelable.Creator<SpliceScheduleCommand> CREATOR = new ParcelCreator(8);

    /**
     * Must contain only SpliceEvent objects whose components are ComponentSplice, because
     * writeToParcel casts both.
     */
    public final List events;

    public SpliceScheduleCommand(List events) {
        this.events = Collections.unmodifiableList(events);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int size = this.events.size();
        // The event count is written first, so an empty schedule writes just a 0.
        parcel.writeInt(size);
        for (int eventIndex = 0; eventIndex < size; eventIndex++) {

            SpliceEvent spliceEvent = (SpliceEvent) this.events.get(eventIndex);
            parcel.writeLong(spliceEvent.spliceEventId);
            parcel.writeByte((byte) (spliceEvent.spliceEventCancelIndicator ? 1 : 0));
            parcel.writeByte((byte) (spliceEvent.outOfNetwork ? 1 : 0));
            parcel.writeByte((byte) (spliceEvent.programSplice ? 1 : 0));

            // Each event's component count comes before its tag-and-time pairs, matching the loop
            // in SpliceEvent(Parcel).
            int spliceComponentCount = spliceEvent.components.size();
            parcel.writeInt(spliceComponentCount);
            for (int componentIndex = 0; componentIndex < spliceComponentCount; componentIndex++) {

                ComponentSplice componentSplice = (ComponentSplice) spliceEvent.components.get(componentIndex);
                parcel.writeInt(componentSplice.componentTag);
                parcel.writeLong(componentSplice.pts);
            }
            parcel.writeLong(spliceEvent.ptsTime);
            parcel.writeByte((byte) (spliceEvent.autoReturn ? 1 : 0));
            parcel.writeLong(spliceEvent.breakDuration);
            parcel.writeInt(spliceEvent.uniqueProgramId);
            parcel.writeInt(spliceEvent.availNum);
            parcel.writeInt(spliceEvent.availsExpected);
        }
    }

    public SpliceScheduleCommand(Parcel parcel) {
        int readInt = parcel.readInt();
        ArrayList arrayList = new ArrayList(readInt);
        // Each SpliceEvent reads exactly its own fields, which leaves the parcel positioned at the
        // next event.
        for (int eventPosition = 0; eventPosition < readInt; eventPosition++) {
            arrayList.add(new SpliceEvent(parcel));
        }
        this.events = Collections.unmodifiableList(arrayList);
    }
}
