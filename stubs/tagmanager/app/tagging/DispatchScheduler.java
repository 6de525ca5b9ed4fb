// Stand-in for the tag manager's dispatch scheduler (not served): a request runs one dispatch
// on the executor; requests made before it runs share it.
package app.tagging;

import java.util.concurrent.Executor;

import dispatch.Dispatcher;

public final class DispatchScheduler {
    public final Dispatcher dispatcher;
    public final Executor executor;
    public boolean pending;

    public DispatchScheduler(Dispatcher dispatcher, Executor executor) {
        this.dispatcher = dispatcher;
        this.executor = executor;
    }

    public synchronized void requestDispatch() {
        if (pending)
            return;
        pending = true;
        executor.execute(new DispatchTask(this, 0));
    }
}
