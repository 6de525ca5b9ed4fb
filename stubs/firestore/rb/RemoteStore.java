/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package rb;

/** The remote store, down to the callback that it reports to. */
public final class RemoteStore {
    public final wb.RemoteStoreCallback c;

    public RemoteStore(wb.RemoteStoreCallback callback) {
        this.c = callback;
    }
}
