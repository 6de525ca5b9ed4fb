/*
 * Runs four separate groups of checks under Robolectric, with no state shared between tests. They
 * cover an AdGroup's ad lookup, bundle round trip and argument check; CryptoInfoHolder's static
 * pattern setter; DecoderReuseEvaluation's equality and argument rules; and how SampleInputBuffer
 * grows, reads flags and clears. The group helper fills every AdGroup's remaining arguments with
 * the same fixed values, so only the count, the server-side flag and the states vary.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaCodec;
import android.net.Uri;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import media.ads.AdGroup;
import media.codec.CryptoInfoHolder;
import media.codec.DecoderReuseEvaluation;
import media.codec.SampleInputBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ad groups, the crypto pattern holder, reuse evaluations and the sample input buffer. */
@RunWith(RobolectricTestRunner.class)
public class MediaBuffersTest {
    /**
     * Each ad gets a distinct address built from its index, so there are exactly as many uris as
     * states, while the duration array stays at three entries whatever the state count.
     */
    private static AdGroup group(int count, boolean serverSide, int... states) {
        Uri[] uris = new Uri[states.length];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = Uri.parse("https://ads.test/" + i);
        }
        return new AdGroup(1000, count, states, uris, new long[] {5, 6, 7}, 20, serverSide);
    }

    /**
     * With states played, skipped, available, a lookup from -1 passes indices 0 and 1 and returns
     * 2, and a lookup from 2 returns 3, the count. The server-side group returns the skipped index
     * 1 when looking from 0. hasUnreadyAds is true while an available ad remains or the count is
     * -1.
     */
    @Test
    public void adGroupFindsAdsAndSurvivesItsBundle() {
        // States: 0 unavailable, 1 available, 2 skipped, 3 played.
        AdGroup adGroup = group(3, false, 3, 2, 1);
        assertEquals(2, adGroup.nextAdIndex(-1));
        assertEquals(3, adGroup.nextAdIndex(2));
        assertEquals(1, group(3, true, 3, 2, 1).nextAdIndex(0));
        assertTrue(adGroup.hasUnreadyAds());
        assertFalse(group(3, false, 3, 2, 3).hasUnreadyAds());
        assertTrue(group(-1, false, 3, 3, 3).hasUnreadyAds());

        // A trip through a Bundle must give an equal object with an equal hash; the next assertion
        // shows that the server-side flag takes part in equality.
        AdGroup copy = AdGroup.BUNDLE_CREATOR.fromBundle(adGroup.toBundle());
        assertEquals(adGroup, copy);
        assertEquals(adGroup.hashCode(), copy.hashCode());
        assertNotEquals(adGroup, group(3, true, 3, 2, 1));
        // Two states against one uri and no durations: arrays whose lengths disagree make the
        // constructor throw.
        try {
            new AdGroup(0, 1, new int[2], new Uri[1], new long[0], 0, false);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void patternHolderUpdatesItsPatternInPlace() {
        MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
        CryptoInfoHolder holder = new CryptoInfoHolder(cryptoInfo);
        CryptoInfoHolder.setPattern(holder, 1, 9);
        assertEquals(1, holder.pattern.getEncryptBlocks());
        assertEquals(9, holder.pattern.getSkipBlocks());
    }

    /**
     * The last two arguments are a result and a discard-reason value: 0 with 2 and 4 with 0 are
     * each accepted, but 4 with 2 together throws, and so does an empty decoder name. Equality and
     * the hash include these numbers.
     */
    @Test
    public void reuseEvaluationAllowsOneReasonOrResult() {
        Format oldFormat = new Format.Builder().setSampleMimeType("audio/mp4a-latm").build();
        Format newFormat = new Format.Builder().setSampleMimeType("audio/opus").build();
        DecoderReuseEvaluation evaluation = new DecoderReuseEvaluation("c2.aac", oldFormat, newFormat, 0, 2);
        assertEquals(evaluation, new DecoderReuseEvaluation("c2.aac", oldFormat, newFormat, 0, 2));
        assertEquals(evaluation.hashCode(), new DecoderReuseEvaluation("c2.aac", oldFormat, newFormat, 0, 2).hashCode());
        assertNotEquals(evaluation, new DecoderReuseEvaluation("c2.aac", oldFormat, newFormat, 4, 0));
        try {
            new DecoderReuseEvaluation("c2.aac", oldFormat, newFormat, 4, 2);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new DecoderReuseEvaluation("", oldFormat, newFormat, 0, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Mode 2 is expected to give a direct buffer. Writing two bytes leaves position 2, so
     * ensureCapacity(3) needs 2 + 3 = 5 bytes; it replaces the buffer with one of capacity 5 and
     * carries over the written bytes, the position and the little-endian order.
     */
    @Test
    public void sampleInputBufferGrowsKeepingItsBytes() {
        SampleInputBuffer buffer = new SampleInputBuffer(2);
        buffer.ensureCapacity(2);
        assertTrue(buffer.data.isDirect());
        buffer.data.order(ByteOrder.LITTLE_ENDIAN).put((byte) 1).put((byte) 2);
        ByteBuffer first = buffer.data;
        buffer.ensureCapacity(3);
        assertTrue(buffer.data != first);
        assertEquals(5, buffer.data.capacity());
        assertEquals(2, buffer.data.position());
        assertEquals(ByteOrder.LITTLE_ENDIAN, buffer.data.order());
        assertEquals(2, buffer.data.get(1));

        // 1073741824 is 1 << 30; with that bit set, isEncrypted is true, and clear() drops it
        // along with the end-of-stream mark and rewinds the data to position 0.
        buffer.flags = 1073741824;
        assertTrue(buffer.isEncrypted());
        buffer.endOfStream = true;
        buffer.clear();
        assertFalse(buffer.isEncrypted());
        assertFalse(buffer.endOfStream);
        assertEquals(0, buffer.data.position());

        // In mode 0 the buffer is never replaced, so asking for 8 bytes throws, and the exception
        // reports 0 bytes present and 8 required.
        SampleInputBuffer fixed = new SampleInputBuffer(0);
        try {
            fixed.ensureCapacity(8);
            fail();
        } catch (DecoderInputBuffer.InsufficientCapacityException expected) {
            assertEquals(0, expected.currentCapacity);
            assertEquals(8, expected.requiredCapacity);
        }
    }
}
