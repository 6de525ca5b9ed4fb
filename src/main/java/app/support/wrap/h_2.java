package app.support.wrap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.codec.BufferEnqueuer;
import app.codec.d_2;

/**
 * Runs a BufferEnqueuer's messages on its queueing thread: 0 queues an input buffer, 1 a secure
 * one, 2 opens the condition variable. A failure is kept for the enqueuer to throw.
 */
public final class h_2 extends Handler {
    public final BufferEnqueuer enqueuer;

    public h_2(Looper looper, BufferEnqueuer enqueuer) {
        super(looper);
        this.enqueuer = enqueuer;
    }

    @Override
    public final void handleMessage(Message message) {
        BufferEnqueuer enqueuer = this.enqueuer;
        d_2 params = null;
        try {
            switch (message.what) {
                case 0:
                    params = (d_2) message.obj;
                    enqueuer.codec.queueInputBuffer(params.a, params.b, params.c, params.e, params.f);
                    break;
                case 1:
                    params = (d_2) message.obj;
                    synchronized (BufferEnqueuer.lock) {
                        enqueuer.codec.queueSecureInputBuffer(params.a, params.b, params.d, params.e, params.f);
                    }
                    break;
                case 2:
                    enqueuer.conditionVariable.open();
                    break;
                default:
                    enqueuer.pendingError.compareAndSet(null, new IllegalStateException(String.valueOf(message.what)));
                    break;
            }
        } catch (RuntimeException e) {
            enqueuer.pendingError.compareAndSet(null, e);
        }
        if (params != null) {
            synchronized (BufferEnqueuer.pool) {
                BufferEnqueuer.pool.add(params);
            }
        }
    }
}
