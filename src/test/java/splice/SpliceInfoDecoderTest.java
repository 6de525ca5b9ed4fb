/*
 * Builds SCTE-35 splice_info_section bytes bit by bit, passes them straight to
 * SpliceInfoDecoder.decode and checks the command it returns, then sends most commands through a
 * Parcel and back. Times in the sections are 90 kHz ticks. The insert and time-signal
 * ptsAdjustment, breakDuration and adjustedPts fields come out in microseconds, so 90000 ticks
 * become 1000000. Absent times decode to UNSET.
 */
package splice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hand-built splice_info_sections through the decoder, then each command through its Parcel. */
@RunWith(RobolectricTestRunner.class)
public class SpliceInfoDecoderTest {
    /**
     * Long.MIN_VALUE + 1, the value that absent decoded times are expected to hold.
     */
    private static final long UNSET = -9223372036854775807L;

    /** 39 header bits, the 33-bit PTS adjustment, 20 bits, the command length and type, then the body. */
    private static byte[] section(long ptsAdjustment, int type, int length, int... body) {
        // The widths add up to 8 + 31 + 33 + 20 + 12 + 8 = 112 bits, exactly 14 bytes, so the
        // command body starts at byte 14.
        StringBuilder bits = new StringBuilder();
        append(bits, 0xFC, 8);
        append(bits, 0, 31);
        append(bits, ptsAdjustment, 33);
        append(bits, 0, 20);
        append(bits, length, 12);
        append(bits, type, 8);
        byte[] out = new byte[14 + body.length];
        // Bit i lands in byte i / 8, most significant bit first; bit 9, for example, sets 0x40 in
        // byte 1. The array starts zeroed, so only the 1 bits need writing.
        for (int i = 0; i < bits.length(); i++) {
            if (bits.charAt(i) == '1') {
                out[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        for (int i = 0; i < body.length; i++) {
            out[14 + i] = (byte) body[i];
        }
        return out;
    }

    /**
     * Writes the low count bits of value, highest first; any higher bits are dropped.
     */
    private static void append(StringBuilder bits, long value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            bits.append((value >> i & 1) == 1 ? '1' : '0');
        }
    }

    private static Metadata decode(byte[] section) {
        MetadataInputBuffer buffer = new MetadataInputBuffer();
        buffer.data = ByteBuffer.wrap(section);
        return new SpliceInfoDecoder().decode(buffer);
    }

    /**
     * Writing leaves the position at the end, so it is reset to 0 before reading. The size check
     * fails if the creator reads fewer or more bytes than were written. The parcel is recycled
     * even when an assertion fails.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            T copy = creator.createFromParcel(parcel);
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The adjusted time of 2147573648 ticks becomes 2147573648 × 1000000 / 90000 = 23861929422 µs
     * after truncation, while pts keeps the tick value.
     */
    @Test
    public void timeSignalKeepsA33BitAdjustmentPositive() {
        // The adjustment's bit 31 is set and bit 32 is clear: 2^31 plus the 90000-tick time.
        Metadata metadata = decode(section(0x80000000L, 6, 5, 0x80, 0x00, 0x01, 0x5F, 0x90));
        TimeSignalCommand command = (TimeSignalCommand) metadata.get(0);
        assertEquals(2147573648L, command.pts);
        assertEquals(23861929422L, command.ptsAdjustment);

        TimeSignalCommand copy = roundTrip(command, TimeSignalCommand.CREATOR);
        assertEquals(command.pts, copy.pts);
        assertEquals(command.ptsAdjustment, copy.ptsAdjustment);
    }

    /**
     * A body of 0x00 clears the time-specified flag, so no time is read.
     */
    @Test
    public void timeSignalWithoutTimeIsUnset() {
        TimeSignalCommand command = (TimeSignalCommand) decode(section(0, 6, 1, 0x00)).get(0);
        assertEquals(UNSET, command.pts);
        assertEquals(UNSET, command.ptsAdjustment);
    }

    /**
     * Body trace: event id 42, then the cancel flag clear. 0xE0 sets out-of-network, program
     * splice and duration and leaves splice immediate clear. The splice time gives 90000 ticks,
     * kept raw in programSplicePts and converted to 1000000 µs in ptsAdjustment. The break
     * duration sets auto return, with 90000 ticks giving 1000000 µs. Then come program id 7 and
     * avail 1 of 2.
     */
    @Test
    public void programInsertWithDuration() {
        Metadata metadata = decode(section(0, 5, 20,
                0, 0, 0, 42, 0x00, 0xE0, 0x80, 0x00, 0x01, 0x5F, 0x90,
                0x80, 0x00, 0x01, 0x5F, 0x90, 0x00, 0x07, 0x01, 0x02));
        SpliceInsertCommand command = (SpliceInsertCommand) metadata.get(0);
        assertEquals(42, command.spliceEventId);
        assertFalse(command.spliceEventCancelIndicator);
        assertTrue(command.outOfNetwork);
        assertTrue(command.programSplice);
        assertFalse(command.spliceImmediate);
        assertEquals(90000, command.programSplicePts);
        assertEquals(1000000, command.ptsAdjustment);
        assertTrue(command.components.isEmpty());
        assertTrue(command.autoReturn);
        assertEquals(1000000, command.breakDuration);
        assertEquals(7, command.uniqueProgramId);
        assertEquals(1, command.availNum);
        assertEquals(2, command.availsExpected);
    }

    /**
     * Flags byte 0x00 clears program splice and duration, so one component is read instead: tag 5,
     * time 0xAFC8 = 45000 ticks, which gives adjustedPts 500000. The program time and the break
     * stay UNSET.
     */
    @Test
    public void componentInsertRoundTrip() {
        SpliceInsertCommand command = (SpliceInsertCommand) decode(section(0, 5, 15,
                0, 0, 0, 9, 0x00, 0x00, 0x01, 0x05, 0x80, 0x00, 0x00, 0xAF, 0xC8,
                0x00, 0x03, 0x00, 0x00)).get(0);
        assertFalse(command.programSplice);
        assertEquals(UNSET, command.programSplicePts);
        assertEquals(UNSET, command.breakDuration);
        ComponentSpliceTime component = (ComponentSpliceTime) command.components.get(0);
        assertEquals(5, component.componentTag);
        assertEquals(45000, component.pts);
        assertEquals(500000, component.adjustedPts);

        SpliceInsertCommand copy = roundTrip(command, SpliceInsertCommand.CREATOR);
        assertEquals(9, copy.spliceEventId);
        assertEquals(3, copy.uniqueProgramId);
        ComponentSpliceTime copied = (ComponentSpliceTime) copy.components.get(0);
        assertEquals(5, copied.componentTag);
        assertEquals(45000, copied.pts);
        assertEquals(500000, copied.adjustedPts);
    }

    /**
     * 0x80 sets the cancel flag, and decoding stops there, so the adjustment stays UNSET and the
     * program id stays 0.
     */
    @Test
    public void cancelledInsertReadsNoMore() {
        SpliceInsertCommand command = (SpliceInsertCommand) decode(section(0, 5, 5, 0, 0, 0, 1, 0x80)).get(0);
        assertTrue(command.spliceEventCancelIndicator);
        assertEquals(UNSET, command.ptsAdjustment);
        assertEquals(0, command.uniqueProgramId);
    }

    /**
     * Splice count 2. The first event's 0x40 sets program splice only; its 32-bit time 0x000003E8
     * = 1000 goes into ptsTime as read, followed by program id 4 and avail 1 of 1. The second
     * event carries only an id and the cancel flag.
     */
    @Test
    public void scheduleRoundTrip() {
        Metadata metadata = decode(section(0, 4, 25, 2,
                0, 0, 0, 1, 0x00, 0x40, 0x00, 0x00, 0x03, 0xE8, 0x00, 0x04, 0x01, 0x01,
                0, 0, 0, 2, 0x80));
        SpliceScheduleCommand command = (SpliceScheduleCommand) metadata.get(0);
        assertEquals(2, command.events.size());
        SpliceEvent first = (SpliceEvent) command.events.get(0);
        assertTrue(first.programSplice);
        assertEquals(1000, first.ptsTime);
        assertEquals(4, first.uniqueProgramId);
        SpliceEvent cancelled = (SpliceEvent) command.events.get(1);
        assertTrue(cancelled.spliceEventCancelIndicator);
        assertEquals(UNSET, cancelled.ptsTime);

        SpliceScheduleCommand copy = roundTrip(command, SpliceScheduleCommand.CREATOR);
        SpliceEvent copied = (SpliceEvent) copy.events.get(0);
        assertEquals(1, copied.spliceEventId);
        assertEquals(1000, copied.ptsTime);
        assertEquals(4, copied.uniqueProgramId);
        assertEquals(1, copied.availsExpected);
        assertTrue(((SpliceEvent) copy.events.get(1)).spliceEventCancelIndicator);
    }

    /**
     * 0x100000000 sets only bit 32, the top of the 33-bit field, and is kept as 4294967296 ticks,
     * unconverted. The first four body bytes form the identifier, high byte first, and the
     * remaining 7 - 4 = 3 bytes become privateBytes.
     */
    @Test
    public void privateCommandRoundTrip() {
        PrivateCommand command = (PrivateCommand) decode(section(0x100000000L, 255, 7,
                0x43, 0x55, 0x45, 0x49, 1, 2, 3)).get(0);
        assertEquals(0x43554549L, command.identifier);
        assertArrayEquals(new byte[] {1, 2, 3}, command.privateBytes);
        assertEquals(4294967296L, command.ptsAdjustment);

        PrivateCommand copy = roundTrip(command, PrivateCommand.CREATOR);
        assertEquals(command.identifier, copy.identifier);
        assertEquals(command.ptsAdjustment, copy.ptsAdjustment);
        assertArrayEquals(command.privateBytes, copy.privateBytes);
    }

    /**
     * Type 0 gives a null command that survives the parcel trip; type 7 produces no command, so
     * the Metadata is empty.
     */
    @Test
    public void nullAndUnknownCommands() {
        Metadata metadata = decode(section(0, 0, 0));
        assertTrue(metadata.get(0) instanceof SpliceNullCommand);
        assertTrue(roundTrip((SpliceNullCommand) metadata.get(0), SpliceNullCommand.CREATOR) != null);
        assertEquals(0, decode(section(0, 7, 0)).length());
    }
}
