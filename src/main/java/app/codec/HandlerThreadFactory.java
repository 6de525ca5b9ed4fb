/*
 * Supplies a new, unstarted HandlerThread on each get call. The thread is named from queueId and
 * one of two prefixes chosen by kind: 0 gives the async adapter prefix, and any other value gives
 * the queueing thread prefix.
 */
package app.codec;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

public final class HandlerThreadFactory implements Supplier {

    public final int kind;

    public final int queueId;

    public HandlerThreadFactory(int queueId, int kind) {
        this.kind = kind;
        this.queueId = queueId;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                int id = queueId;
                return new HandlerThread(AsynchronousCodecAdapter.q(id, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                int threadId = queueId;
                return new HandlerThread(AsynchronousCodecAdapter.q(threadId, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
