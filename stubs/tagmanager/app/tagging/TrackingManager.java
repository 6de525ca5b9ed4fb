// Stand-in for the tag manager's hit service (not served): one per process, holding the store,
// its dispatcher thread and the connectivity receiver that StoreHitTask sets up.
package app.tagging;

import android.content.Context;

import dispatch.Dispatcher;

public final class TrackingManager {
    private static final TrackingManager INSTANCE = new TrackingManager();

    public Context appContext;
    public HitListener listener;
    public HitStore store;
    public Dispatcher dispatcher;
    public boolean storeInitialized;
    public boolean pendingDispatch;
    public ConnectivityReceiver connectivityReceiver;
    /** Passes each sent hit on to the listener the first container gave. */
    public final HitListener storeCallback = url -> {
        HitListener current = listener;
        if (current != null)
            current.onHitDispatched(url);
    };

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    /** Sends the stored hits on the dispatcher thread, or once the store is set up. */
    public synchronized void dispatchHits() {
        if (!storeInitialized) {
            pendingDispatch = true;
            return;
        }
        dispatcher.dispatch();
    }
}
