/*
 * Reads transport-stream section payloads into a track; startTrack sets up the track's output and
 * timestamps and must come before writeSample passes in each section's bytes.
 */
package app.misc;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

/** Reads the payload of one transport-stream section into a track. */
public interface SectionReader {
    void startTrack(TimestampAdjuster timestampAdjuster, ExtractorOutput output, TrackIdGenerator idGenerator);

    void writeSample(ParsableByteArray sectionData);
}
