// Stand-in for a loaded container's runtime (not served): its executor; dispatch sends the
// shared store's hits.
package app.tagging;

import java.util.concurrent.Executor;

public final class ContainerRuntime {
    public final Executor executor;

    public ContainerRuntime(Executor executor) {
        this.executor = executor;
    }

    public void dispatch() {
        TrackingManager.getInstance().dispatchHits();
    }
}
