/*
 * Tests MediaUtils helpers through their results: AAC AudioSpecificConfig building and parsing, a
 * track-selection summary, capacity growth and cursor column lookup, a lifecycle-bound coroutine
 * scope, resuming continuations directly or through dispatchers, UTF-8 decoding, Glide image
 * loads, and an activity liveness check. The coroutine tests use a Recorder continuation that
 * keeps each result it is resumed with. The image tests wait by idling the main looper.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.function.BooleanSupplier;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.DispatchedContinuation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MediaUtils' public helpers: AAC configs, tracks, cursors, coroutines, UTF-8 and images. */
@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    @Test
    public void aacConfigRoundTrip() throws Exception {
        // 44100 Hz and two channels round-trip through the built bytes. The codec string mp4a.40.2
        // is the AAC LC form, object type 2.
        byte[] config = MediaUtils.buildAudioConfig(44100, 2);
        g6.AacConfig parsed = MediaUtils.parseAudioSpecificConfigBytes(config);
        assertEquals(44100, parsed.sampleRateHz);
        assertEquals(2, parsed.channelCount);
        assertEquals("mp4a.40.2", parsed.codecs);
        assertEquals(44100, MediaUtils.parseAudioSpecificConfig(new ParsableBitArray(config), true).sampleRateHz);
        // Frequency index 15 carries the rate in the next 24 bits.
        byte[] explicit = {0x17, (byte) 0x80, 0x0C, 0x1C, 0x10};
        // Bit by bit: the first five bits give object type 2, the next four give 15, the 24 bits
        // after those are 0x001838 = 6200, and the following four give channel configuration 2.
        assertEquals(6200, MediaUtils.parseAudioSpecificConfigBytes(explicit).sampleRateHz);
    }

    @Test
    public void aacConfigRefusesWhatItCannotCarry() {
        try {
            // 12345 Hz is not in the AAC sampling-frequency table, and buildAudioConfig throws
            // IllegalArgumentException for it.
            MediaUtils.buildAudioConfig(12345, 2);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Channel configuration 8 is reserved.
            MediaUtils.parseAudioSpecificConfigBytes(MediaUtils.encodeAudioSpecificConfig(2, 4, 8));
            fail();
        } catch (ParserException expected) {
        }
        try {
            MediaUtils.parseAudioSpecificConfig(new ParsableBitArray(MediaUtils.encodeAudioSpecificConfig(8, 4, 2)), true);
            fail();
        } catch (ParserException expected) {
        }
    }

    @Test
    public void summarizeTracksCountsExcludedTracks() {
        TrackGroup group = new TrackGroup(new Format.Builder().setId("a").build(), new Format.Builder().setId("b").build());
        // BaseTrackSelection leaves these four methods abstract, so stubs are supplied; the test
        // only excludes a track and reads the summary.
        BaseTrackSelection selection = new BaseTrackSelection(group, 0, 1) {
            @Override
            public int getSelectedIndex() {
                return 0;
            }

            @Override
            public int getSelectionReason() {
                return 0;
            }

            @Override
            public Object getSelectionData() {
                return null;
            }

            @Override
            public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
                    List queue, com.google.android.exoplayer2.source.chunk.MediaChunkIterator[] mediaChunkIterators) {
            }
        };
        // Excluding track 1 for 60000 ms leaves two tracks with one excluded, and the summary
        // counts one location.
        selection.excludeTrack(1, 60000);
        LoadErrorHandlingPolicy.FallbackOptions options = MediaUtils.summarizeTracks(selection);
        assertEquals(2, options.numberOfTracks);
        assertEquals(1, options.numberOfExcludedTracks);
        assertEquals(1, options.numberOfLocations);
    }

    @Test
    public void growCapacityAndColumnLookup() {
        // The results match the smallest power of two at or above the needed size: 11 rounds up to
        // 16, and 100 to 128. A negative need trips an assertion.
        assertEquals(16, MediaUtils.growCapacity(10, 11));
        assertEquals(128, MediaUtils.growCapacity(10, 100));
        try {
            MediaUtils.growCapacity(10, -1);
            fail();
        } catch (AssertionError expected) {
        }
        // The second column's name is stored with backquotes, yet the bare name finds it at index
        // 1. A missing name throws, with the cursor's column list in the message.
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "`name`"});
        assertEquals(0, MediaUtils.getColumnIndexOrThrow(cursor, "id"));
        assertEquals(1, MediaUtils.getColumnIndexOrThrow(cursor, "name"));
        try {
            MediaUtils.getColumnIndexOrThrow(cursor, "missing");
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("[id, `name`]"));
        }
    }

    @Test
    public void lifecycleScopeIsSharedAndEndsWithItsLifecycle() {
        LifecycleOwner owner = new LifecycleOwner() {
            // The anonymous owner hands out its own registry, which the test casts back to move
            // the state.
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        // The state reaches CREATED before the scope is taken. Idling the main looper lets any
        // work the scope posted there run before DESTROYED arrives, after which the scope's Job is
        // cancelled.
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        registry.setCurrentState(Lifecycle.State.CREATED);
        LifecycleCoroutineScopeImpl scope = MediaUtils.getLifecycleScope(owner);
        assertSame(scope, MediaUtils.getLifecycleScope(owner));
        shadowOf(Looper.getMainLooper()).idle();
        registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertTrue(((Job) scope.getCoroutineContext().get(Job.Key)).isCancelled());
    }

    /** A continuation that records what it is resumed with. */
    private static final class Recorder implements Continuation<Object> {
        final CoroutineContext context;
        final List<Object> results = new ArrayList<>();

        Recorder(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    @Test
    public void resumeWithCoroutineResumesOnTheRightPath() {
        Recorder plain = new Recorder(EmptyCoroutineContext.INSTANCE);
        // The third argument is a callback: null in the first three cases, and called with the
        // cancellation cause in the last. A plain continuation is resumed at once.
        MediaUtils.resumeWithCoroutine(plain, "a", null);
        assertEquals(List.of("a"), plain.results);

        Recorder unconfined = new Recorder(EmptyCoroutineContext.INSTANCE);
        // The Unconfined dispatcher resumes in the calling thread, so "b" is recorded before the
        // call returns.
        MediaUtils.resumeWithCoroutine(new DispatchedContinuation(Dispatchers.getUnconfined(), unconfined), "b", null);
        assertEquals(List.of("b"), unconfined.results);

        List<Runnable> dispatched = new ArrayList<>();
        // The executor made from the list's add only stores tasks, so nothing is recorded until
        // the stored Runnable runs.
        CoroutineDispatcher dispatcher = ExecutorsKt.from(dispatched::add);
        Recorder queued = new Recorder(EmptyCoroutineContext.INSTANCE);
        MediaUtils.resumeWithCoroutine(new DispatchedContinuation(dispatcher, queued), "c", null);
        assertTrue(queued.results.isEmpty());
        dispatched.get(0).run();
        assertEquals(List.of("c"), queued.results);

        // With an already-cancelled Job as the context, the callback gets a CancellationException,
        // and the continuation is resumed with a failed Result instead of "d".
        Job job = JobKt.Job(null);
        job.cancel(null);
        Recorder cancelled = new Recorder(job);
        List<Throwable> causes = new ArrayList<>();
        MediaUtils.resumeWithCoroutine(new DispatchedContinuation(Dispatchers.getUnconfined(), cancelled), "d", cause -> {
            causes.add((Throwable) cause);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(causes.get(0) instanceof CancellationException);
        assertTrue(((Result.Failure) cancelled.results.get(0)).exception instanceof CancellationException);
    }

    @Test
    public void decodeUtf8ReadsEveryLengthAndRefusesBadBytes() throws Exception {
        // MediaUtils is subclassed with an empty writeTo so that decodeUtf8 can be called on an
        // instance.
        MediaUtils utils = new MediaUtils() {
            @Override
            public void writeTo(byte[] bytes, int offset, int length) {
            }
        };
        // The text has characters that take one, two, three and four UTF-8 bytes (x, é, €, and an
        // emoji written as a surrogate pair). The two leading dashes make decoding start at offset
        // 2 with length bytes.length - 2.
        String text = "xa\u00e9\u20ac\ud83d\ude00z";
        byte[] bytes = ("--" + text).getBytes(StandardCharsets.UTF_8);
        assertEquals(text, utils.decodeUtf8(ByteBuffer.wrap(bytes), 2, bytes.length - 2));
        try {
            // 0xC3 starts a two-byte sequence but is followed by 'b', which is not a continuation
            // byte.
            utils.decodeUtf8(ByteBuffer.wrap(new byte[] {'a', (byte) 0xC3, 'b'}), 0, 3);
            fail();
        } catch (InvalidProtocolBufferException expected) {
        }
        try {
            // E2 82 is a three-byte sequence cut short after two bytes.
            utils.decodeUtf8(ByteBuffer.wrap(new byte[] {(byte) 0xE2, (byte) 0x82}), 0, 2);
            fail();
        } catch (InvalidProtocolBufferException expected) {
        }
        try {
            // Offset 4 with the full length runs past the end of the array, which throws
            // ArrayIndexOutOfBoundsException rather than a protobuf error.
            utils.decodeUtf8(ByteBuffer.wrap(bytes), 4, bytes.length);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    /**
     * Idles the main looper and sleeps 10 ms, up to 500 rounds, then asserts once more so a
     * timeout fails on the condition.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void imagesLoadIntoTheirViews() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The bitmap is written as a PNG into the cache directory, so loadImageFromUrl gets a
        // local file path.
        File file = new File(context.getCacheDir(), "cover.png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView fromUrl = new ImageView(context);
        // A view with a fixed size needs no layout pass before Glide starts.
        fromUrl.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        MediaUtils.loadImageFromUrl(fromUrl, file.getAbsolutePath());
        await(() -> fromUrl.getDrawable() != null);

        ImageView fromResource = new ImageView(context);
        // Here a drawable resource id is given and the name is null, and the resource loads into
        // the view.
        MediaUtils.loadImageInternal(fromResource, android.R.drawable.star_big_on, null, 8, 8, 0, null);
        await(() -> fromResource.getDrawable() != null);

        // With no resource, the address is built from the name and loaded by LoadImageUrl.
        ImageView fromName = new ImageView(context);
        MediaUtils.loadImageInternal(fromName, 0, "serve", 8, 8, 3, 2);
        // Only the pending request is checked, not a drawable; its text includes the address built
        // from the name and the last argument.
        assertNotNull(new DrawableImageViewTarget(fromName).getRequest());
        assertTrue(new DrawableImageViewTarget(fromName).getRequest().toString()
                .contains("https://www.media-assets.example/api/assets/jpg/serve/2.jpg"));
        ImageView withDefaults = new ImageView(context);
        // With the same name, loadImageWithDefaults builds a covers address ending in the name
        // with .png.
        MediaUtils.loadImageWithDefaults(withDefaults, 0, "serve", 0, 0, 60);
        assertTrue(new DrawableImageViewTarget(withDefaults).getRequest().toString()
                .contains("https://www.media-assets.example/api/assets/covers/serve.png"));
    }

    @Test
    public void isActivityAliveUntilTheActivityFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(MediaUtils.isActivityAlive(activity));
        // A context that is not an activity, such as the application, is reported alive as well.
        assertTrue(MediaUtils.isActivityAlive(RuntimeEnvironment.getApplication()));
        activity.finish();
        // finish() alone is enough for it to report false, without the activity being destroyed.
        assertFalse(MediaUtils.isActivityAlive(activity));
    }
}
