// Stand-in for the measurement SDK's activity session tracker (not served): the session
// manager it reports to.
package app.tagging;

public final class SessionTracker {
    public final Object manager;

    public SessionTracker(Object manager) {
        this.manager = manager;
    }
}
