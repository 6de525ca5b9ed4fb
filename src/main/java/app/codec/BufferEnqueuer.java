/*
 * Moves MediaCodec input queueing onto a HandlerThread. Each queue call packs its arguments into a
 * MessageParams taken from a shared static pool and posts it to the handler, as message 0 for
 * plain input or message 1 for encrypted input, so the caller does not wait on the codec. start
 * must run before any queue call, because it creates the handler. An error stored in pendingError
 * surfaces on the caller's next queue call. flushSync drops posted messages, posts message 2 and
 * blocks until the condition variable is open; shutdown flushes and then quits the thread.
 */
package app.codec;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import app.support.wrap.BufferEnqueuerHandler;

import com.google.android.exoplayer2.decoder.CryptoInfo;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferEnqueuer {
    /**
     * Shared by every instance and every thread; when it is empty, obtain allocates a new
     * MessageParams instead.
     */
    public static final ArrayDeque<MessageParams> pool = new ArrayDeque<>();
    public static final Object lock = new Object();
    /**
     * Closed just before a flush request is posted, then waited on until it is opened again; see
     * waitForFlush.
     */
    public final ConditionVariable conditionVariable;
    public BufferEnqueuerHandler handler;
    /**
     * Holds at most one error. Each queue call takes and clears it with getAndSet(null) and then
     * throws it, so a stored error is reported once.
     */
    public final AtomicReference<RuntimeException> pendingError;
    /**
     * Guards start, flushSync and shutdown. Only start sets it true, and shutdown sets it false
     * whether or not the enqueuer was started.
     */
    public boolean started;
    public final MediaCodec codec;
    public final HandlerThread thread;

    public BufferEnqueuer(MediaCodec codec, HandlerThread thread) {
        ConditionVariable conditionVariable = new ConditionVariable();
        this.codec = codec;
        this.thread = thread;
        this.conditionVariable = conditionVariable;
        this.pendingError = new AtomicReference<>();
    }

    // Copies source into dest when dest is large enough, else into a new array.
    public static byte[] reuseBytes(byte[] source, byte[] dest) {
        // A null source leaves dest as it is, and dest may itself be null.
        if (source == null) {
            return dest;
        }
        // Example: a 16-byte source with an 8-byte dest gives a new 16-byte copy. A 32-byte dest
        // is reused instead: its first 16 entries are overwritten and the other 16 keep their
        // earlier contents.
        if (dest == null || dest.length < source.length) {
            return Arrays.copyOf(source, source.length);
        }
        System.arraycopy(source, 0, dest, 0, source.length);
        return dest;
    }

    /**
     * Follows the same reuse rule as reuseBytes, for int arrays.
     */
    public static int[] reuseInts(int[] source, int[] dest) {
        if (source == null) {
            return dest;
        }
        if (dest == null || dest.length < source.length) {
            return Arrays.copyOf(source, source.length);
        }
        System.arraycopy(source, 0, dest, 0, source.length);
        return dest;
    }

    /**
     * Takes the pool's first entry while holding the pool's lock, or allocates a new one when the
     * pool is empty.
     */
    public static MessageParams obtain() {
        ArrayDeque<MessageParams> arrayDeque = pool;
        synchronized (arrayDeque) {
            if (arrayDeque.isEmpty()) {
                return new MessageParams();
            }
            return arrayDeque.removeFirst();
        }
    }

    public final void waitForFlush() throws InterruptedException {
        // Message 2 is posted after close(); the loop then blocks until the condition is open, with
        // no timeout. The loop also absorbs spurious wakeups.
        this.conditionVariable.close();
        Handler handler = this.handler;
        Objects.requireNonNull(handler);
        handler.obtainMessage(2).sendToTarget();
        ConditionVariable condition = this.conditionVariable;
        synchronized (condition) {
            while (!condition.isOpen()) {
                condition.wait();
            }
        }
    }

    public final void flushSync() {
        if (this.started) {
            try {
                Handler handler = this.handler;
                Objects.requireNonNull(handler);
                // Removes every message still waiting, so queued buffer messages that have not
                // been handled are discarded before the flush request is posted.
                handler.removeCallbacksAndMessages(null);
                waitForFlush();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before wrapping the exception, so callers further up
                // can still see the interruption.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    public final void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs) {
        RuntimeException andSet = this.pendingError.getAndSet(null);
        if (andSet != null) {
            throw andSet;
        }
        MessageParams obtain = obtain();
        obtain.a = index;
        // Encrypted input is posted with offset, size and flags all zero; only the index, the time
        // and the crypto data vary.
        obtain.b = 0;
        obtain.c = 0;
        obtain.e = presentationTimeUs;
        obtain.f = 0;
        // The pooled CryptoInfo's arrays are refilled in place when they are large enough, so no
        // new arrays are allocated for each buffer.
        MediaCodec.CryptoInfo pooledCryptoInfo = obtain.d;
        pooledCryptoInfo.numSubSamples = cryptoInfo.numSubSamples;
        pooledCryptoInfo.numBytesOfClearData = reuseInts(cryptoInfo.numBytesOfClearData, pooledCryptoInfo.numBytesOfClearData);
        pooledCryptoInfo.numBytesOfEncryptedData = reuseInts(cryptoInfo.numBytesOfEncryptedData, pooledCryptoInfo.numBytesOfEncryptedData);
        byte[] bytes = reuseBytes(cryptoInfo.key, pooledCryptoInfo.key);
        // Throws NullPointerException when both the source key and the pooled key are null; the
        // same rule holds for the IV below.
        Objects.requireNonNull(bytes);
        pooledCryptoInfo.key = bytes;
        byte[] ivBytes = reuseBytes(cryptoInfo.iv, pooledCryptoInfo.iv);
        Objects.requireNonNull(ivBytes);
        pooledCryptoInfo.iv = ivBytes;
        pooledCryptoInfo.mode = cryptoInfo.mode;
        // MediaCodec.CryptoInfo.Pattern needs API level 24, so the pattern is set only when SDK_INT
        // is at least 24.
        if (Util.SDK_INT >= 24) {
            pooledCryptoInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(cryptoInfo.encryptedBlocks, cryptoInfo.clearBlocks));
        }
        this.handler.obtainMessage(1, obtain).sendToTarget();
    }

    // Starts the queueing thread and its handler once.
    public final void start() {
        if (!this.started) {
            // The thread is started before getLooper is called, because getLooper returns null for
            // a HandlerThread that is not yet running.
            this.thread.start();
            this.handler = new BufferEnqueuerHandler(this.thread.getLooper(), this);
            this.started = true;
        }
    }

    public final void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        RuntimeException andSet = this.pendingError.getAndSet(null);
        if (andSet != null) {
            throw andSet;
        }
        MessageParams obtain = obtain();
        obtain.a = index;
        obtain.b = offset;
        obtain.c = size;
        obtain.e = presentationTimeUs;
        obtain.f = flags;
        // Throws NullPointerException if start has not run, because handler is still null.
        this.handler.obtainMessage(0, obtain).sendToTarget();
    }

    public final void shutdown() {
        if (this.started) {
            flushSync();
            // quit runs only after the flush has returned. A HandlerThread cannot be started
            // twice, so calling start after shutdown throws IllegalThreadStateException.
            this.thread.quit();
        }
        this.started = false;
    }
}
