/*
 * Exercises the codec adapters and their helpers under Robolectric, where the codec named
 * test.decoder gives back queued input unchanged as output. passThrough is the core check: it
 * waits for an input buffer, queues three bytes with a timestamp, waits for an output buffer, and
 * compares size, time and contents before releasing it. Both adapters run it after start, and the
 * asynchronous one runs it again after flush. The other tests cover BufferEnqueuer's parameter
 * pool and error path, the array reuse helpers, frame-rendered forwarding, thread naming, playout
 * time and sample batching.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;
import com.google.android.exoplayer2.decoder.CryptoInfo;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The codec adapters over Robolectric's pass-through codec, and the pieces they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CodecAdapterTest {
    private static CodecConfiguration configuration() {
        return new CodecConfiguration("test.decoder", MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2), null, null, 0);
    }

    /**
     * The dequeue calls return a negative index while no buffer is ready, and the asynchronous
     * adapter fills buffers from other threads. So this polls up to 500 times with 5 ms sleeps,
     * about 2.5 s, before failing.
     */
    private static int await(IntSupplier dequeue) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            int index = dequeue.getAsInt();
            if (index >= 0) {
                return index;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no buffer");
    }

    private static void passThrough(CodecAdapter adapter) throws InterruptedException {
        int input = await(adapter::dequeueInputBufferIndex);
        // The bytes go in from the buffer's position zero. The queue call then names offset 0,
        // size 3 and presentation time 1234, which the output BufferInfo must echo.
        adapter.getInputBuffer(input).put(new byte[] {7, 8, 9});
        adapter.queueInputBuffer(input, 0, 3, 1234, 0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int output = await(() -> adapter.dequeueOutputBufferIndex(info));
        assertEquals(3, info.size);
        assertEquals(1234, info.presentationTimeUs);
        ByteBuffer data = adapter.getOutputBuffer(output);
        byte[] bytes = new byte[3];
        data.get(bytes);
        assertArrayEquals(new byte[] {7, 8, 9}, bytes);
        // Releasing the output index returns the buffer to the codec, so a later pass can dequeue
        // again.
        adapter.releaseOutputBuffer(output, false);
    }

    @Test
    public void asynchronousAdapterQueuesThroughItsThreads() throws Exception {
        AsynchronousCodecAdapter adapter = (AsynchronousCodecAdapter) new AsynchronousCodecAdapter.Factory(1).createAdapter(configuration());
        // The factory's argument 1 gives the Audio suffix to both the callback thread and the
        // queueing thread, matching the naming rules checked in the thread-factory test.
        assertEquals("ExoPlayer:MediaCodecAsyncAdapter:Audio", adapter.callbackThread.getName());
        assertEquals("ExoPlayer:MediaCodecQueueingThread:Audio", adapter.enqueuer.thread.getName());
        adapter.start();
        passThrough(adapter);
        // The second pass shows the adapter queues and dequeues again after flush without another
        // start call.
        adapter.flush();
        passThrough(adapter);
        adapter.shutdown();
        assertFalse(adapter.enqueuer.started);
    }

    @Test
    public void synchronousAdapterCallsTheCodec() throws Exception {
        CodecAdapter adapter = new SynchronousCodecAdapter.Factory().createAdapter(configuration());
        adapter.start();
        passThrough(adapter);
        adapter.shutdown();
    }

    @Test
    public void enqueuerCopiesCryptoInfoAndReportsErrors() throws Exception {
        MediaCodec codec = MediaCodec.createByCodecName("test.decoder");
        BufferEnqueuer enqueuer = new BufferEnqueuer(codec, new HandlerThread("queue"));
        enqueuer.start();
        CryptoInfo cryptoInfo = new CryptoInfo();
        // The arguments follow ExoPlayer's CryptoInfo.set order: one subsample with 4 clear and 12
        // encrypted bytes, the key, the IV, mode 1, and a pattern of 1 encrypted and 9 skipped
        // blocks.
        cryptoInfo.set(1, new int[] {4}, new int[] {12}, new byte[] {1, 2}, new byte[] {3, 4}, 1, 1, 9);
        // The pool is static and shared, so it is emptied under its own lock first. Afterwards the
        // only params in it are those the handler returns, and obtain hands back exactly that
        // object.
        synchronized (BufferEnqueuer.pool) {
            BufferEnqueuer.pool.clear();
        }
        enqueuer.queueSecureInputBuffer(0, cryptoInfo, 55);
        enqueuer.waitForFlush();
        // The handler hands the params back to the pool once the codec has them.
        MessageParams params = BufferEnqueuer.obtain();
        // Pooled params keep the values of the last call that filled them, so 55 and the crypto
        // arrays can still be read after the handler returned them to the pool.
        assertEquals(55, params.e);
        assertEquals(1, params.d.numSubSamples);
        assertArrayEquals(new byte[] {1, 2}, params.d.key);
        assertArrayEquals(new byte[] {3, 4}, params.d.iv);
        assertArrayEquals(new int[] {12}, params.d.numBytesOfEncryptedData);

        // The handler gets a message code it is not expected to receive. waitForFlush lets it run,
        // and the error surfaces on the next queue call as an IllegalStateException whose message
        // is the code.
        enqueuer.handler.obtainMessage(7).sendToTarget();
        enqueuer.waitForFlush();
        try {
            enqueuer.queueInputBuffer(0, 0, 0, 0, 0);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("7", expected.getMessage());
        }
        enqueuer.shutdown();
        codec.release();
    }

    @Test
    public void reuseKeepsOrGrowsTheDestination() {
        // When the source fits, reuseBytes copies it into the front of the destination and returns
        // that same array, leaving the later bytes as they were; a null source returns the
        // destination unchanged. When the source is longer than the destination, reuseInts returns
        // an array equal to the source, and null with null gives null.
        byte[] dest = {0, 0, 0};
        assertSame(dest, BufferEnqueuer.reuseBytes(new byte[] {5}, dest));
        assertArrayEquals(new byte[] {5, 0, 0}, dest);
        assertSame(dest, BufferEnqueuer.reuseBytes(null, dest));
        assertArrayEquals(new int[] {1, 2}, BufferEnqueuer.reuseInts(new int[] {1, 2}, new int[1]));
        assertNull(BufferEnqueuer.reuseInts(null, null));
    }

    @Test
    public void frameRenderedForwarderSendsTheTime() {
        List<Long> times = new ArrayList<>();
        // The third argument says which adapter class the forwarder expects. With 0 and an
        // asynchronous adapter, or 1 and a synchronous one, the render time (40, then 80) reaches
        // the listener. With 0 and a synchronous adapter the cast fails before the listener runs,
        // so the list stays at two.
        new FrameRenderedForwarder(new AsynchronousCodecAdapter(null, null, null), times::add, 0).onFrameRendered(null, 40, 99);
        new FrameRenderedForwarder(new SynchronousCodecAdapter(null), times::add, 1).onFrameRendered(null, 80, 99);
        assertEquals(List.of(40L, 80L), times);
        try {
            new FrameRenderedForwarder(new SynchronousCodecAdapter(null), times::add, 0).onFrameRendered(null, 1, 1);
            fail();
        } catch (ClassCastException expected) {
            assertEquals(2, times.size());
        }
    }

    @Test
    public void handlerThreadFactoryNamesEachNewThread() {
        // The first argument picks the track label: 2 gives Video, and 5, which has no label,
        // shows as Unknown(5). The second argument picks the thread role: 1 for queueing, 0 for
        // async adapter callbacks. Threads come back unstarted, and each get call builds a new
        // one.
        HandlerThreadFactory factory = new HandlerThreadFactory(5, 1);
        HandlerThread thread = (HandlerThread) factory.get();
        assertEquals("ExoPlayer:MediaCodecQueueingThread:Unknown(5)", thread.getName());
        assertFalse(thread.isAlive());
        assertTrue(thread != factory.get());
        assertEquals("ExoPlayer:MediaCodecAsyncAdapter:Video", ((HandlerThread) new HandlerThreadFactory(2, 0).get()).getName());
    }

    @Test
    public void playbackTimestampSkipsTheDecoderDelay() {
        PlaybackTimestamp timestamp = new PlaybackTimestamp();
        timestamp.startTimeUs = 5;
        timestamp.framesWritten = 48529;
        // The expected values match taking 529 frames off framesWritten: 48529 - 529 = 48000
        // frames at 48000 Hz is 1,000,000 µs, plus startTimeUs 5. With only 100 frames written,
        // the result stays at startTimeUs rather than going below it.
        assertEquals(1000005, timestamp.getPlayoutTimeUs(48000));
        timestamp.framesWritten = 100;
        assertEquals(5, timestamp.getPlayoutTimeUs(48000));
    }

    private static media.codec.SampleInputBuffer sample(long timeUs, int flags, byte... data) {
        media.codec.SampleInputBuffer buffer = new media.codec.SampleInputBuffer(1);
        buffer.timeUs = timeUs;
        buffer.flags = flags;
        // The payload buffer is grown to the payload length before the put, and flipBuffers runs
        // after it, before tryAppend reads the sample.
        buffer.ensureCapacity(data.length);
        buffer.data.put(data);
        buffer.flipBuffers();
        return buffer;
    }

    @Test
    public void batchBufferAppendsWhileSamplesAgree() {
        BatchBuffer batch = new BatchBuffer();
        assertTrue(batch.tryAppend(sample(10, 1, (byte) 1, (byte) 2)));
        assertTrue(batch.tryAppend(sample(20, 0, (byte) 3)));
        // The batch keeps the first sample's time and flags and the last sample's time, and joins
        // the payloads. Two bytes then one give position 3, with the third byte at index 2; flags
        // stay 1 even though the second sample had 0.
        assertEquals(10, batch.timeUs);
        assertEquals(20, batch.lastTimeUs);
        assertEquals(1, batch.flags);
        assertEquals(3, batch.data.position());
        assertEquals(3, batch.data.get(2));
        // A decode-only sample does not join a batch of samples to show.
        assertFalse(batch.tryAppend(sample(30, Integer.MIN_VALUE, (byte) 4)));
        // Two samples are already held, so with a limit of 2 a third is refused even though it
        // agrees with them.
        batch.maxBatchSize = 2;
        assertFalse(batch.tryAppend(sample(30, 0, (byte) 4)));
        batch.clear();
        assertFalse(batch.hasSamples());
        try {
            // A sample whose flags are 1073741824 (1 << 30) makes tryAppend throw
            // IllegalArgumentException, and the just-cleared batch stays empty.
            batch.tryAppend(sample(40, 1073741824));
            fail();
        } catch (IllegalArgumentException expected) {
            assertFalse(batch.hasSamples());
        }
    }
}
