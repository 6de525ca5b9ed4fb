// Stand-in for the tag manager's network receiver (not served): a connectivity change or a
// radio broadcast asks the manager to send its stored hits.
package app.tagging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final TrackingManager manager;

    public ConnectivityReceiver(TrackingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.dispatchHits();
    }
}
