// Stand-in for the tag manager's service connection (not served): connected while it holds a
// service.
package app.tagging;

import android.os.RemoteException;

public final class ServiceBinding {
    public interface Service {
        void dispatchHits() throws RemoteException;
    }

    public volatile Service service;

    public boolean isConnected() {
        return service != null;
    }
}
