/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package wb;

import a3.RemoteStoreEvent;
import gb.ImmutableSortedSet;
import rb.OnlineState;
import rpc.Status;

/** What the remote store tells its owner: events, rejected listens and writes, online state. */
public interface RemoteStoreCallback {
    void B(RemoteStoreEvent remoteEvent);

    void E(int targetId, Status error);

    ImmutableSortedSet o(int targetId);

    void u(OnlineState onlineState);

    void v(int batchId, Status error);

    void w(RemoteStoreEvent batchResult);
}
