// Stand-in for the tag manager's pixel sender (not served): each hit becomes a StoreHitTask on
// the container's executor.
package app.tagging;

import java.util.Map;
import java.util.concurrent.Executor;

public final class PixelDispatcher implements HitSender {
    public final HitContainer container;
    public final HitListener listener;
    public final Executor executor;

    public PixelDispatcher(HitContainer container, HitListener listener, Executor executor) {
        this.container = container;
        this.listener = listener;
        this.executor = executor;
    }

    public void sendHit(String url, String method, String uniqueId, Map headers, String body) {
        executor.execute(new StoreHitTask(container, listener, System.currentTimeMillis(), url, method, uniqueId, headers, body));
    }
}
