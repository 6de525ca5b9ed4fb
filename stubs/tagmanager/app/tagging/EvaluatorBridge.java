// Stand-in for the tag manager's bridge to the app's evaluator in the service (not served).
package app.tagging;

import android.os.RemoteException;

import java.util.Map;

public final class EvaluatorBridge {
    public interface Proxy {
        void evaluate(String name, Map parameters) throws RemoteException;
    }

    public final Proxy proxy;

    public EvaluatorBridge(Proxy proxy) {
        this.proxy = proxy;
    }
}
