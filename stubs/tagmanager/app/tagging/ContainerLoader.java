// Stand-in for the tag manager's container loader (not served): its state (1, 2 loading, 4 timed
// out), the tasks waiting for the load and the executor that runs them.
package app.tagging;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

public final class ContainerLoader {
    public final Executor executor;
    public final Queue<Runnable> pendingTasks = new ArrayDeque<>();
    public int state;

    public ContainerLoader(Executor executor) {
        this.executor = executor;
    }
}
