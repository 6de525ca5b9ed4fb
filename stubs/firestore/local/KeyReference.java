/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package local;

import model.Subscription;

/** A document key held by a target or a mutation batch (the id). */
public final class KeyReference {
    public final Subscription key;
    public final int id;

    public KeyReference(Subscription key, int id) {
        this.key = key;
        this.id = id;
    }
}
