/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package rb;

/** Whether the store is reachable, as the remote store last saw it. */
public enum OnlineState {
    UNKNOWN, ONLINE, OFFLINE
}
