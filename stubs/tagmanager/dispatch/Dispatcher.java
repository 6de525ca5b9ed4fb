// Stand-in for the tag manager's dispatch thread (not served): runs the store's sends one after
// another, off the caller's thread.
package dispatch;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.tagging.TrackingManager;

public final class Dispatcher extends Thread {
    public final TrackingManager manager;
    private final BlockingQueue<Runnable> requests = new LinkedBlockingQueue<>();

    public Dispatcher(TrackingManager manager) {
        super("GAThread");
        this.manager = manager;
        setDaemon(true);
    }

    public void dispatch() {
        requests.add(() -> manager.store.dispatch());
    }

    @Override
    public void run() {
        try {
            while (true)
                requests.take().run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
