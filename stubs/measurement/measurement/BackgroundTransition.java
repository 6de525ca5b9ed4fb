// Stand-in for the measurement SDK's "app went to the background" event (not served).
package measurement;

import app.tagging.SessionTracker;

public final class BackgroundTransition {
    public final SessionTracker tracker;
    public final long timestamp;
    public final long elapsedRealtime;

    public BackgroundTransition(SessionTracker tracker, long timestamp, long elapsedRealtime) {
        this.tracker = tracker;
        this.timestamp = timestamp;
        this.elapsedRealtime = elapsedRealtime;
    }
}
