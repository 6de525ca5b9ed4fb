/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package local;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import app.tagging.SafeIterator;
import model.Subscription;

/** References from ids (targets or batches) to document keys, sorted by key and by id. */
public final class ReferenceSet {
    private final TreeSet<KeyReference> byKey = new TreeSet<>(
            Comparator.comparing((KeyReference r) -> r.key).thenComparingInt(r -> r.id));
    private final TreeSet<KeyReference> byId = new TreeSet<>(
            Comparator.comparingInt((KeyReference r) -> r.id).thenComparing(r -> r.key));

    public void addReference(Subscription key, int id) {
        KeyReference reference = new KeyReference(key, id);
        byKey.add(reference);
        byId.add(reference);
    }

    public boolean containsKey(Subscription key) {
        KeyReference first = byKey.ceiling(new KeyReference(key, Integer.MIN_VALUE));
        return first != null && first.key.equals(key);
    }

    /** The references sorted by key, from the given one on. */
    public SafeIterator<KeyReference> iteratorFrom(KeyReference from) {
        return new SafeIterator<>(byKey.tailSet(from, true).iterator());
    }

    /** The keys that the id refers to. */
    public Iterable<Subscription> referencesForId(int id) {
        List<Subscription> keys = new ArrayList<>();
        for (KeyReference reference : byId) {
            if (reference.id == id) {
                keys.add(reference.key);
            }
        }
        return () -> new SafeIterator<>(keys.iterator());
    }

    public void removeReferencesForId(int id) {
        byId.removeIf(reference -> reference.id == id);
        byKey.removeIf(reference -> reference.id == id);
    }
}
