package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The ID3 peek, the loaders, the listener list, the segment index, the insets listener and the callbacks. */
@RunWith(RobolectricTestRunner.class)
public class DelegatorAndroidTest {
    private static byte[] synchSafe(int size) {
        return new byte[] {(byte) (size >> 21 & 0x7F), (byte) (size >> 14 & 0x7F), (byte) (size >> 7 & 0x7F),
                (byte) (size & 0x7F)};
    }

    /** An ID3 v2.4 tag holding one title frame. */
    private static byte[] id3Tag(String title) {
        byte[] text = title.getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        tag.writeBytes(new byte[] {'I', 'D', '3', 4, 0, 0});
        tag.writeBytes(synchSafe(10 + 1 + text.length));
        tag.writeBytes("TIT2".getBytes(StandardCharsets.ISO_8859_1));
        tag.writeBytes(synchSafe(1 + text.length));
        tag.writeBytes(new byte[] {0, 0, 0});
        tag.writeBytes(text);
        return tag.toByteArray();
    }

    @Test
    public void readTaggedMessageDecodesTheFirstTagAndPeeksPastAll() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.writeBytes(id3Tag("Hello"));
        stream.writeBytes(id3Tag("World"));
        stream.writeBytes("not a tag, but audio".getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayDataSource source = new ByteArrayDataSource(stream.toByteArray());
        long length = source.open(new DataSpec(Uri.EMPTY));
        DefaultExtractorInput input = new DefaultExtractorInput(source, 0, length);

        Metadata metadata = new Delegator(10).readTaggedMessage(input, null);
        assertEquals(1, metadata.length());
        assertEquals("Hello", ((TextInformationFrame) metadata.get(0)).values.get(0));
        assertEquals(0, input.getPosition());
        assertEquals(2 * 26, input.getPeekPosition());

        DefaultExtractorInput empty = new DefaultExtractorInput(new ByteArrayDataSource(new byte[4]), 0, 4);
        assertNull(new Delegator(10).readTaggedMessage(empty, null));
    }

    /** A loader that advances by 100 per call until it reaches 400. */
    static final class Loader implements SequenceableLoader {
        long next;
        int calls;
        long reevaluated;

        Loader(long next) {
            this.next = next;
        }

        @Override
        public long getBufferedPositionUs() {
            return next;
        }

        @Override
        public long getNextLoadPositionUs() {
            return next;
        }

        @Override
        public boolean continueLoading(long positionUs) {
            calls++;
            if (next < 400) {
                next += 100;
                return true;
            }
            return false;
        }

        @Override
        public boolean isLoading() {
            return next < 400;
        }

        @Override
        public void reevaluateBuffer(long positionUs) {
            reevaluated = positionUs;
        }
    }

    @Test
    public void compositeLoaderAdvancesTheLoadersThatAreBehind() {
        Loader a = new Loader(100);
        Loader ended = new Loader(C.TIME_END_OF_SOURCE);
        Loader c = new Loader(300);
        Delegator loaders = new Delegator(new SequenceableLoader[] {a, ended, c});
        assertEquals(100, loaders.getNextLoadPositionUs());
        assertEquals(100, loaders.getBufferedPositionUs());
        assertTrue(loaders.isLoading());

        assertTrue(loaders.continueLoading(150));
        assertEquals(4, a.calls);
        assertEquals(0, ended.calls);
        assertEquals(2, c.calls);
        assertEquals(C.TIME_END_OF_SOURCE, new Delegator(new SequenceableLoader[] {ended}).getNextLoadPositionUs());
        assertFalse(new Delegator(new SequenceableLoader[0]).isLoading());
        loaders.reevaluateBuffer(42);
        assertEquals(42, ended.reevaluated);
    }

    @Test
    public void removeListenerReleasesAndDropsEveryEntryOfThatListener() {
        Delegator listeners = new Delegator(6);
        BandwidthMeter.EventListener first = (elapsedMs, bytes, bitrate) -> { };
        BandwidthMeter.EventListener second = (elapsedMs, bytes, bitrate) -> { };
        d8.HandlerAndListener a = new d8.HandlerAndListener(null, first);
        d8.HandlerAndListener b = new d8.HandlerAndListener(null, second);
        d8.HandlerAndListener c = new d8.HandlerAndListener(null, first);
        CopyOnWriteArrayList list = (CopyOnWriteArrayList) listeners.delegate;
        list.addAll(List.of(a, b, c));
        listeners.removeListener(first);
        assertEquals(List.of(b), list);
        assertTrue(a.c && c.c);
        assertFalse(b.c);
    }

    @Test
    public void singleSegmentIndexHoldsOneSegmentCoveringThePeriod() {
        RangedUri uri = new RangedUri("media.mp4", 0, 100);
        Delegator index = new Delegator(uri);
        assertSame(uri, index.getSegmentUrl(0));
        assertEquals(1, index.getSegmentCount(5000));
        assertEquals(5000, index.getDurationUs(0, 5000));
        assertEquals(0, index.getSegmentNum(2500, 5000));
        assertEquals(C.TIME_UNSET, index.getNextSegmentAvailableTimeUs(5000, 0));
        assertTrue(index.isExplicit());
    }

    @Test
    public void insetsListenerReplacesTheSheetsEdgeToEdgeCallback() {
        s9.EdgeToEdgeBottomSheetDialog dialog = new s9.EdgeToEdgeBottomSheetDialog(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        Delegator listener = new Delegator(dialog);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 50, 0, 0)).build();
        assertSame(insets, listener.onApplyWindowInsets(dialog.J, insets));
        s9.EdgeToEdgeCallback first = (s9.EdgeToEdgeCallback) dialog.N;
        assertSame(dialog.J, first.sheet);
        listener.onApplyWindowInsets(dialog.J, insets);
        assertNotSame(first, dialog.N);
        dialog.N.onSlide(dialog.J, 0f);
        assertEquals(50, dialog.J.getPaddingTop());
    }

    @Test
    public void taskListenersReleaseTheLatchOnceAnyOutcomeArrives() {
        for (int outcome = 0; outcome < 3; outcome++) {
            Delegator latch = new Delegator(new app.tagging.LatchSource());
            if (outcome == 0) {
                Tasks.forResult("done").addOnSuccessListener(Runnable::run, latch);
            } else if (outcome == 1) {
                Tasks.forException(new IOException()).addOnFailureListener(Runnable::run, latch);
            } else {
                Tasks.forCanceled().addOnCanceledListener(Runnable::run, latch);
            }
            assertEquals(0, ((CountDownLatch) latch.delegate).getCount());
        }
    }

    @Test
    public void logEventPicksTheLoggerByLevelAndServiceAndPassesUpToThreeArguments() {
        Delegator log = new Delegator(new i9.ServiceComponent(new i9.MeasurementService()));
        log.logEvent(2, "upload failed", List.of("a"), true, false);
        log.logEvent(5, "slow", List.of("a", "b"), false, true);
        log.logEvent(1, "trace", List.of("a", "b", "c"), false, false);
        log.logEvent(4, "debug", List.of(), false, false);
        log.logEvent(3, "info", List.of(1, 2, 3, 4), false, false);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(i9.LevelLogger.TAG)) {
            lines.add(item.type + " " + item.msg);
        }
        assertEquals(List.of(Log.ERROR + " [primary] upload failed, a", Log.WARN + " [secondary] slow, a, b",
                Log.VERBOSE + " trace, a, b, c", Log.DEBUG + " debug", Log.INFO + " info"), lines);
    }

    @Test
    public void uploadAndConnectionCallbacksAreHandedOn() {
        i9.UploadClient client = new i9.UploadClient();
        byte[] body = {1, 2};
        new Delegator(client).m("https://upload", 204, null, body, Map.of());
        assertEquals(204, client.code);
        assertArrayEquals(body, client.data);

        List<Object> calls = new ArrayList<>();
        Delegator callbacks = new Delegator(new n9.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                calls.add("connected");
            }

            @Override
            public void f(int cause) {
                calls.add(cause);
            }
        });
        callbacks.onConnected();
        callbacks.f(2);
        assertEquals(List.of("connected", 2), calls);
    }
}
