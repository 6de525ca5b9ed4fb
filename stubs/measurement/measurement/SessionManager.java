// Stand-in for the measurement SDK's session manager (not served): its runtime, engagement
// timer and worker thread, the one it was made on.
package measurement;

public final class SessionManager {
    public final Object runtime;
    public final EngagementTracker engagement = new EngagementTracker();
    private final Thread worker = Thread.currentThread();

    public SessionManager(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker)
            throw new IllegalStateException("Call expected from worker thread");
    }
}
