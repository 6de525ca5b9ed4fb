/*
 * Turns one binary splice info section into Metadata holding a single splice command. A bit reader
 * walks the fixed header to get a 33-bit pts adjustment, the command length and the command type,
 * and a byte reader over the same bytes then parses the command body. Types 0, 4, 5, 6 and 255
 * build a null, schedule, insert, time signal or private command. Times read through
 * TimeSignalCommand.parseSpliceTime have the header's adjustment added, and insert and time signal
 * commands also keep each time as mapped by a TimestampAdjuster that persists across calls.
 */
package splice;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Decodes one splice info section into a single SpliceCommand. An unknown command type gives an
 * empty Metadata.
 */
public final class SpliceInfoDecoder extends SimpleMetadataDecoder {

    /**
     * Kept between decode calls; it is rebuilt only on the first call or when the buffer's
     * subsample offset stops matching its own, so its state carries from one section to the next.
     */
    public TimestampAdjuster timestampAdjuster;

    /**
     * Both readers wrap the same section bytes: the bit reader handles header fields that do not
     * fall on byte boundaries, and the byte reader handles the command body.
     */
    public final ParsableByteArray sectionData = new ParsableByteArray();

    public final ParsableBitArray bitReader = new ParsableBitArray();

    @Override
    public final Metadata decode(MetadataInputBuffer decoderBuffer, ByteBuffer byteBuffer) {

        SpliceCommand command;

        TimestampAdjuster timestampAdjuster = this.timestampAdjuster;

        if (timestampAdjuster == null || decoderBuffer.subsampleOffsetUs != timestampAdjuster.getTimestampOffsetUs()) {

            this.timestampAdjuster = new TimestampAdjuster(decoderBuffer.timeUs);

            // The first adjustSampleTimestamp call on a new adjuster fixes its offset, using a
            // sample time of timeUs minus subsampleOffsetUs.
            this.timestampAdjuster.adjustSampleTimestamp(decoderBuffer.timeUs - decoderBuffer.subsampleOffsetUs);
        }

        // array() needs a buffer backed by an accessible array, and limit, not capacity, bounds
        // how far both readers may go.
        byte[] array = byteBuffer.array();

        int limit = byteBuffer.limit();

        this.sectionData.reset(array, limit);

        this.bitReader.reset(array, limit);

        this.bitReader.skipBits(39);

        // Read as 1 bit plus 32 unsigned bits. A top bit of 1 with a low word of 0 gives 4294967296.
        long ptsTimestamp = (((long) this.bitReader.readBits(1)) << 32) | this.bitReader.readBitsToLong(32);

        this.bitReader.skipBits(20);

        // Only the private command branch uses this length.
        int spliceCommandLength = this.bitReader.readBits(12);

        int spliceCommandType = this.bitReader.readBits(8);

        // The header has consumed 39 + 33 + 20 + 12 + 8 = 112 bits, which is 14 bytes, so skipping
        // 14 bytes leaves the byte reader at the first byte of the command body.
        this.sectionData.skipBytes(14);

        // -9223372036854775807L marks a time that is not set.
        if (spliceCommandType == 0) {

            command = new SpliceNullCommand();

        } else if (spliceCommandType == 255) {

            // The private body is a 4-byte identifier followed by the rest of the command; for
            // example, a length of 10 leaves 6 private bytes.
            ParsableByteArray reader = this.sectionData;

            long identifier = reader.readUnsignedInt();

            spliceCommandLength = spliceCommandLength - 4;

            byte[] privateBytes = new byte[spliceCommandLength];

            reader.readBytes(privateBytes, 0, spliceCommandLength);

            // The header's pts adjustment goes in as the third argument, which PrivateCommand
            // stores as ptsAdjustment.
            command = new PrivateCommand(identifier, privateBytes, ptsTimestamp);

        } else if (spliceCommandType != 4) {

            // Type 4 falls to the final else, type 5 to the insert branch, and type 6 is a time
            // signal.
            if (spliceCommandType != 5) {

                if (spliceCommandType == 6) {

                    long pts = TimeSignalCommand.parseSpliceTime(this.sectionData, ptsTimestamp);

                    // The time signal keeps both the parsed time and the adjuster's mapping of it.
                    long adjustedPts = this.timestampAdjuster.adjustTsTimestamp(pts);

                    command = new TimeSignalCommand(pts, adjustedPts);
                } else {

                    // Any other type gives a null command, which becomes an empty Metadata
                    // below.
                    command = null;
                }

            } else {

                ParsableByteArray reader = this.sectionData;

                TimestampAdjuster adjuster = this.timestampAdjuster;

                long spliceEventId = reader.readUnsignedInt();

                // Only the top bit of this byte is used; when it is set, no more insert fields are
                // read and the defaults in the else branch apply.
                boolean spliceEventCancelIndicator = (reader.readUnsignedByte() & 0x80) != 0;

                List components = Collections.emptyList();

                boolean outOfNetwork;

                boolean programSplice;

                boolean spliceImmediate;

                long programSplicePts;

                boolean autoReturn;

                long breakDuration;

                int uniqueProgramId;

                int availNum;

                int availsExpected;

                if (!spliceEventCancelIndicator) {

                    int flags = reader.readUnsignedByte();

                    outOfNetwork = (flags & 0x80) != 0;

                    programSplice = (flags & 0x40) != 0;

                    boolean durationFlag = (flags & 0x20) != 0;

                    spliceImmediate = (flags & 0x10) != 0;

                    // A program-wide time is read only for a program splice that is not immediate;
                    // otherwise no bytes are consumed here.
                    programSplicePts = programSplice && !spliceImmediate ? TimeSignalCommand.parseSpliceTime(reader, ptsTimestamp) : -9223372036854775807L;

                    // A component list is read only when the splice is not program-wide. Each
                    // entry is a tag byte followed, unless the splice is immediate, by a splice
                    // time, and each entry keeps both that time and the adjuster's mapping of it.
                    if (!programSplice) {

                        int componentCount = reader.readUnsignedByte();

                        ArrayList componentList = new ArrayList(componentCount);

                        for (int componentIndex = 0; componentIndex < componentCount; componentIndex++) {

                            int componentTag = reader.readUnsignedByte();

                            long componentPts = !spliceImmediate ? TimeSignalCommand.parseSpliceTime(reader, ptsTimestamp) : -9223372036854775807L;

                            componentList.add(new ComponentSpliceTime(componentTag, componentPts, adjuster.adjustTsTimestamp(componentPts), null));
                        }

                        components = componentList;
                    }

                    if (durationFlag) {

                        // The top bit of the duration byte is auto return, and its low bit is bit
                        // 32 of a 33-bit duration completed by the next four bytes. Multiplying by
                        // 1000 before dividing by 90 truncates only once; for example, 2,700,000
                        // becomes 30,000,000, and the largest 33-bit value times 1000 still fits
                        // in a long.
                        long durationByte = reader.readUnsignedByte();

                        autoReturn = (durationByte & 0x80L) != 0L;

                        breakDuration = ((durationByte & 1L) << 32 | reader.readUnsignedInt()) * 1000L / 90L;
                    } else {

                        autoReturn = false;

                        breakDuration = -9223372036854775807L;
                    }

                    // These three fields are read whether or not a duration was present.
                    uniqueProgramId = reader.readUnsignedShort();

                    availNum = reader.readUnsignedByte();

                    availsExpected = reader.readUnsignedByte();
                } else {

                    programSplicePts = -9223372036854775807L;

                    outOfNetwork = false;

                    programSplice = false;

                    spliceImmediate = false;

                    autoReturn = false;

                    breakDuration = -9223372036854775807L;

                    uniqueProgramId = 0;

                    availNum = 0;

                    availsExpected = 0;
                }

                // The adjuster's mapping of programSplicePts goes into the constructor parameter
                // named ptsAdjustment; components stays an empty list for program splices and
                // cancelled events.
                command = new SpliceInsertCommand(spliceEventId, spliceEventCancelIndicator, outOfNetwork, programSplice, spliceImmediate, programSplicePts, adjuster.adjustTsTimestamp(programSplicePts), components, autoReturn, breakDuration, uniqueProgramId, availNum, availsExpected);
            }
        } else {

            // Schedule body: an event count byte, then each event laid out much like an insert,
            // except that times are read as plain 4-byte unsigned values with no flag byte, no
            // header adjustment and no adjuster.
            ParsableByteArray reader = this.sectionData;

            int eventCount = reader.readUnsignedByte();

            ArrayList events = new ArrayList(eventCount);

            for (int eventIndex = 0; eventIndex < eventCount; eventIndex++) {

                long spliceEventId = reader.readUnsignedInt();

                boolean spliceEventCancelIndicator = (reader.readUnsignedByte() & 0x80) != 0;

                ArrayList components = new ArrayList();

                boolean autoReturn;

                long breakDuration;

                int uniqueProgramId;

                boolean outOfNetwork;

                boolean programSplice;

                long ptsTime;

                int availNum;

                int availsExpected;

                if (!spliceEventCancelIndicator) {

                    int flags = reader.readUnsignedByte();

                    outOfNetwork = (flags & 0x80) != 0;

                    programSplice = (flags & 0x40) != 0;

                    boolean durationFlag = (flags & 0x20) != 0;

                    // Only a program-wide event reads its own time here; other events carry their
                    // times per component.
                    ptsTime = programSplice ? reader.readUnsignedInt() : -9223372036854775807L;

                    if (!programSplice) {

                        int componentCount = reader.readUnsignedByte();

                        components = new ArrayList(componentCount);

                        for (int componentIndex = 0; componentIndex < componentCount; componentIndex++) {

                            int componentTag = reader.readUnsignedByte();

                            long componentTime = reader.readUnsignedInt();

                            components.add(new ComponentSplice(componentTag, componentTime, null));
                        }
                    }

                    if (durationFlag) {

                        long durationByte = reader.readUnsignedByte();

                        autoReturn = (durationByte & 0x80L) != 0L;

                        breakDuration = ((durationByte & 1L) << 32 | reader.readUnsignedInt()) * 1000L / 90L;
                    } else {

                        autoReturn = false;

                        breakDuration = -9223372036854775807L;
                    }

                    uniqueProgramId = reader.readUnsignedShort();

                    availNum = reader.readUnsignedByte();

                    availsExpected = reader.readUnsignedByte();
                } else {

                    outOfNetwork = false;

                    programSplice = false;

                    ptsTime = -9223372036854775807L;

                    autoReturn = false;

                    breakDuration = -9223372036854775807L;

                    uniqueProgramId = 0;

                    availNum = 0;

                    availsExpected = 0;
                }

                // Events are added in read order, and a cancelled event still adds an entry with
                // its id and the defaults.
                events.add(new SpliceEvent(spliceEventId, spliceEventCancelIndicator, outOfNetwork, programSplice, components, ptsTime, autoReturn, breakDuration, uniqueProgramId, availNum, availsExpected));
            }

            command = new SpliceScheduleCommand(events);
        }


        return command == null ? new Metadata() : new Metadata(command);
    }
}
