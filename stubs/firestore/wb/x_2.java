/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package wb;

import a3.h_2;
import gb.f_2;
import rb.s_2;
import rpc.Status;

/** What the remote store tells its owner: events, rejected listens and writes, online state. */
public interface x_2 {
    void B(h_2 remoteEvent);

    void E(int targetId, Status error);

    f_2 o(int targetId);

    void u(s_2 onlineState);

    void v(int batchId, Status error);

    void w(h_2 batchResult);
}
