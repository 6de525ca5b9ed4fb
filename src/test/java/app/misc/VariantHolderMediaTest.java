/*
 * Tests VariantHolder in two roles: as a passthrough reader that turns each section payload into
 * one timed sample on a single track, and as an extractor adapter that sniffs input with
 * ExoPlayer's default extractor set. RecordingOutput acts as both the ExtractorOutput and its one
 * TrackOutput. It logs formats, sample metadata and sample bytes in arrival order, so tests can
 * index them by position. reader() wraps a byte array as a DataReader with its own cursor, and
 * wav() builds the smallest WAV input used for sniffing. Each test makes fresh objects, so no
 * state carries between tests.
 */
package app.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Kind 0 (a section payload passed through to a track) and kind 1 (the extractor chosen by sniffing). */
@RunWith(RobolectricTestRunner.class)
public class VariantHolderMediaTest {
    /** An extractor output with one track that keeps what it is given. */
    static final class RecordingOutput implements ExtractorOutput, TrackOutput {
        final List<Format> formats = new ArrayList<>();
        /**
         * Each entry holds timeUs, flags and size in that order, as sampleMetadata stores them,
         * with flags and size widened to long.
         */
        final List<long[]> samples = new ArrayList<>();
        final List<byte[]> data = new ArrayList<>();
        /**
         * Stays -1 unless track() is called, and track() overwrites it with the last id asked for.
         */
        int trackId = -1;

        /**
         * Every id and type map to this same object, so data from any number of tracks lands in
         * one set of lists.
         */
        @Override
        public TrackOutput track(int id, int type) {
            trackId = id;
            return this;
        }

        @Override
        public void endTracks() {
        }

        @Override
        public void seekMap(SeekMap seekMap) {
        }

        @Override
        public void format(Format format) {
            formats.add(format);
        }

        /**
         * Only the ParsableByteArray overload below is supported, so a reader that pulls sample
         * data straight from a DataReader fails here.
         */
        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) {
            throw new UnsupportedOperationException();
        }

        /**
         * Copies exactly length bytes, moving the array's read position past them, and stores one
         * chunk per call.
         */
        @Override
        public void sampleData(ParsableByteArray bytes, int length, int part) {
            byte[] chunk = new byte[length];
            bytes.readBytes(chunk, 0, length);
            data.add(chunk);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            samples.add(new long[] {timeUs, flags, size});
        }
    }

    /**
     * The cursor lives in a one-element array so the lambda can change it. Each read copies at
     * most the requested length and returns -1 once every byte is consumed. For example, with 52
     * bytes and 32-byte requests, reads return 32, then 20, then -1.
     */
    private static DataReader reader(byte[] bytes) {
        int[] position = {0};
        return (buffer, offset, length) -> {
            if (position[0] == bytes.length) {
                return -1;
            }
            int count = Math.min(length, bytes.length - position[0]);
            System.arraycopy(bytes, position[0], buffer, offset, count);
            position[0] += count;
            return count;
        };
    }

    /**
     * Builds 52 little-endian bytes. The RIFF size is 44, which is 52 minus its own 8-byte header.
     * The fmt chunk is 16 bytes: PCM, one channel, 8000 Hz, a byte rate of 16000 (8000 × 2 bytes),
     * block align 2 and 16 bits per sample. Then comes a data chunk of 8 bytes, which putLong(0)
     * fills with zeros.
     */
    private static byte[] wav() {
        ByteBuffer header = ByteBuffer.allocate(52).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(44).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        header.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(8).putLong(0);
        return header.array();
    }

    @Test
    public void passthroughReaderWritesEachSectionAsOneSampleAtTheAdjustedTime() {
        VariantHolder reader = new VariantHolder("application/x-scte35");
        TimestampAdjuster adjuster = new TimestampAdjuster(0);
        RecordingOutput output = new RecordingOutput();
        // TrackIdGenerator(7, 1) hands out 7 first, so the reader's one track gets id 7.
        reader.startTrack(adjuster, output, new TrackIdGenerator(7, 1));
        assertEquals(7, output.trackId);
        assertEquals("application/x-scte35", output.formats.get(0).sampleMimeType);

        // Before the adjuster has seen a timestamp its offset is unknown: the section is dropped.
        reader.writeSample(new ParsableByteArray(new byte[] {1, 2}));
        assertTrue(output.samples.isEmpty());

        adjuster.adjustTsTimestamp(90_000); // one second of 90 kHz ticks, shown at time 0
        ParsableByteArray section = new ParsableByteArray(new byte[] {9, 8, 7, 6});
        // After skipBytes(1) the position is 1, so 3 of the 4 bytes remain, which is where the
        // sample size 3 below comes from.
        section.skipBytes(1);
        reader.writeSample(section);
        reader.writeSample(new ParsableByteArray(new byte[] {5}));

        // The offset is announced once, in a new format; each section's unread bytes are one sample.
        assertEquals(2, output.formats.size());
        // The adjuster mapped 90,000 ticks to time 0, so its offset is -1 s, which the format
        // carries as -1,000,000 µs.
        assertEquals(-1_000_000L, output.formats.get(1).subsampleOffsetUs);
        assertArrayEquals(new byte[] {8, 7, 6}, output.data.get(0));
        // Each entry reads {timeUs, flags, size}: both sections are at time 0 with flag 1, the
        // key-frame flag, and their sizes are 3 and 1.
        assertArrayEquals(new long[] {0, 1, 3}, output.samples.get(0));
        assertArrayEquals(new long[] {0, 1, 1}, output.samples.get(1));
    }

    @Test
    public void extractorAdapterSniffsTheStreamAndInitialisesTheExtractorThatReadsIt() throws Exception {
        VariantHolder adapter = new VariantHolder(new DefaultExtractorsFactory());
        assertEquals(-1L, adapter.getPosition());
        RecordingOutput output = new RecordingOutput();
        // The arguments after the header map are the start position 0 and the input length 52, the
        // size of wav()'s output.
        adapter.sniffExtractor(reader(wav()), Uri.parse("file:///media/clip"), Collections.emptyMap(), 0, 52, output);

        assertTrue(adapter.secondary instanceof WavExtractor);
        // getPosition follows the start position passed in: 0 here and 52 on the later call.
        assertEquals(0L, adapter.getPosition());
        Object chosen = adapter.secondary;
        // A later input keeps the chosen extractor.
        adapter.sniffExtractor(reader(new byte[0]), Uri.parse("file:///media/clip"), Collections.emptyMap(), 52, 52,
                output);
        assertSame(chosen, adapter.secondary);
        assertEquals(52L, adapter.getPosition());
    }

    @Test
    public void extractorAdapterNamesEveryExtractorAndTheUriWhenNoneReadsTheStream() throws Exception {
        VariantHolder adapter = new VariantHolder(new DefaultExtractorsFactory());
        Uri uri = Uri.parse("file:///media/notes");
        byte[] text = "plain words, not a media stream at all".getBytes(StandardCharsets.US_ASCII);
        // The text matches no extractor's sniff, so the call must throw rather than return.
        try {
            adapter.sniffExtractor(reader(text), uri, Collections.emptyMap(), 0, text.length, new RecordingOutput());
            fail();
        } catch (UnrecognizedInputFormatException e) {
            // The message names the extractors by simple class name, starting with FlvExtractor.
            assertTrue(e.getMessage(), e.getMessage().startsWith("None of the available extractors (FlvExtractor, "));
            assertTrue(e.getMessage().contains("WavExtractor"));
            // The exception carries the very Uri object that was passed in.
            assertSame(uri, e.uri);
        }
    }
}
