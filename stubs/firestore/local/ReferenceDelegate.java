/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package local;

import model.Subscription;

/** Told of every change of references, so that unreferenced documents can be collected. */
public interface ReferenceDelegate {
    void setCache(ReferenceSet cache);

    void removeKey(Subscription key);

    void addKey(Subscription key);

    void addPendingKey(Subscription key);

    void restoreEntry(TargetEntry entry);

    void reset();

    void flushPending();

    void toggleKey(Subscription key);

    long getLength();
}
