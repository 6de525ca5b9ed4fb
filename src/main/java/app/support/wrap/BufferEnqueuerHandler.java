/*
 * Runs on the thread of the given looper and hands each message's MessageParams to the enqueuer's
 * codec. A message's params come from a shared pool and go back to it after handling, whether the
 * call succeeded or threw. Errors are only recorded, never rethrown on this thread;
 * compareAndSet(null, ...) keeps the first one, and later ones are dropped.
 */
package app.support.wrap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.codec.BufferEnqueuer;
import app.codec.MessageParams;

/**
 * Runs a BufferEnqueuer's messages on its queueing thread: 0 queues an input buffer, 1 a secure
 * one, 2 opens the condition variable. A failure is kept for the enqueuer to throw.
 */
public final class BufferEnqueuerHandler extends Handler {
    /**
     * The enqueuer whose codec, condition variable, pending error and pool this handler uses.
     */
    public final BufferEnqueuer enqueuer;

    public BufferEnqueuerHandler(Looper looper, BufferEnqueuer enqueuer) {
        super(looper);
        this.enqueuer = enqueuer;
    }

    @Override
    public final void handleMessage(Message message) {
        BufferEnqueuer enqueuer = this.enqueuer;
        MessageParams params = null;
        try {
            switch (message.what) {
                case 0:
                    params = (MessageParams) message.obj;
                    enqueuer.codec.queueInputBuffer(params.a, params.b, params.c, params.e, params.f);
                    break;
                case 1:
                    params = (MessageParams) message.obj;
                    // Holding the shared lock keeps this secure queue call from running while any
                    // other holder of BufferEnqueuer.lock runs.
                    synchronized (BufferEnqueuer.lock) {
                        enqueuer.codec.queueSecureInputBuffer(params.a, params.b, params.d, params.e, params.f);
                    }
                    break;
                case 2:
                    enqueuer.conditionVariable.open();
                    break;
                default:
                    // An unknown code records an IllegalStateException whose message is the code,
                    // so the enqueuer sees the fault as it would a codec failure.
                    enqueuer.pendingError.compareAndSet(null, new IllegalStateException(String.valueOf(message.what)));
                    break;
            }
        } catch (RuntimeException e) {
            // Catching here keeps the looper thread alive; the exception waits in pendingError for
            // the enqueuer.
            enqueuer.pendingError.compareAndSet(null, e);
        }
        // params stays null for code 2, for unknown codes and when the cast fails, so only params
        // actually taken from a message are returned to the pool.
        if (params != null) {
            synchronized (BufferEnqueuer.pool) {
                BufferEnqueuer.pool.add(params);
            }
        }
    }
}
