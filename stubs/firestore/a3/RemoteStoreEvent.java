/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package a3;

/** What the remote store hands its callback: a remote event or a write's result, passed on as is. */
public final class RemoteStoreEvent {
}
