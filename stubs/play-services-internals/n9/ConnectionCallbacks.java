/* Stand-in for play-services-base's client connection callbacks (internal, not served): for app/bridge/Delegator. */
package n9;

/** Told when a client connects and when its connection is suspended (with the cause). */
public interface ConnectionCallbacks {
    void onConnected();

    void f(int cause);
}
