/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package collection;

import app.tagging.SafeIterator;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** An ImmutableSortedMap over a copied TreeMap; keys are Comparable. */
public final class ArraySortedMap extends ImmutableSortedMap {
    private final TreeMap<Object, Object> entries;

    /**
     * Keys here sort by their own Comparable order through the TreeMap, unlike the library's
     * ArraySortedMap, which sorts by a Comparator given at construction.
     */
    public ArraySortedMap() {
        this(new TreeMap<>());
    }

    private ArraySortedMap(TreeMap<Object, Object> entries) {
        this.entries = entries;
    }

    @Override
    public ImmutableSortedMap insert(Object key, Object value) {
        TreeMap<Object, Object> copy = new TreeMap<>(entries);
        copy.put(key, value);
        return new ArraySortedMap(copy);
    }

    @Override
    public ImmutableSortedMap remove(Object key) {
        if (!entries.containsKey(key)) {
            return this;
        }
        TreeMap<Object, Object> copy = new TreeMap<>(entries);
        copy.remove(key);
        return new ArraySortedMap(copy);
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public Iterator<Map.Entry> iterator() {
        return new SafeIterator(entries.entrySet().iterator());
    }
}
