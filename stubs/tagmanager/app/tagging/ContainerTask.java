// Stand-in for a container runtime's task (not served): kind 0 dispatches its hits.
package app.tagging;

public final class ContainerTask implements Runnable {
    public final ContainerRuntime runtime;
    public final int kind;

    public ContainerTask(ContainerRuntime runtime, int kind) {
        this.runtime = runtime;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0)
            runtime.dispatch();
    }
}
