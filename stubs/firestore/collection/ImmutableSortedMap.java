/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package collection;

import java.util.Map;

/** A sorted map that is never changed: insert and remove return a new map. */
public abstract class ImmutableSortedMap implements Iterable<Map.Entry> {
    public abstract ImmutableSortedMap insert(Object key, Object value);

    public abstract ImmutableSortedMap remove(Object key);

    public abstract Object get(Object key);

    public abstract boolean containsKey(Object key);

    public abstract int size();
}
