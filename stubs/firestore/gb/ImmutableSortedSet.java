/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package gb;

/** The document keys that the server holds for one target, as the callback reports them. */
public final class ImmutableSortedSet {
}
