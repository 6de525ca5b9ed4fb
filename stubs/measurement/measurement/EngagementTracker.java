// Stand-in for the measurement SDK's engagement timer (not served): when it last updated, its
// timeout, and the engagements it recorded as {force, engaged, elapsedRealtime}.
package measurement;

import java.util.ArrayList;
import java.util.List;

public final class EngagementTracker {
    public static final class Timeout {
        public volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
        }
    }

    public final Timeout timeoutTask = new Timeout();
    public final List<Object[]> recorded = new ArrayList<>();
    public long lastUpdateTime;

    public void recordEngagement(boolean force, boolean engaged, long elapsedRealtime) {
        recorded.add(new Object[]{force, engaged, elapsedRealtime});
    }
}
