/*
 * Entry i's key sits at entries[2 * i] and its value at entries[2 * i + 1], for i below size.
 * Iteration builds a new immutable entry from each pair, while membership asks the map for the
 * key's value.
 */
package app.tagging;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/** The entries of a map kept as an alternating key/value array. */
public final class ImmutableEntrySet extends ImmutableSetView {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    public final transient int size;

    public ImmutableEntrySet(ImmutableMap map, Object[] entries, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public boolean contains(Object object) {
        if (!(object instanceof Map.Entry))
            return false;
        Map.Entry entry = (Map.Entry) object;
        Object value = map.get(entry.getKey());
        // A key the map lacks gives null, so such an entry, or one whose value is null, is never
        // contained.
        return value != null && value.equals(entry.getValue());
    }

    @Override
    public Iterator iterator() {
        return new ArrayBackedList() {
            @Override
            public Object get(int index) {
                // The bound is size, not entries.length, so slots past the live pairs are never
                // read: with size 2 only entries[0] to entries[3] are used.
                Objects.checkIndex(index, size);
                return new AbstractMap.SimpleImmutableEntry(entries[2 * index], entries[2 * index + 1]);
            }

            @Override
            public int size() {
                return size;
            }
        }.iterator();
    }

    @Override
    public int size() {
        return size;
    }
}
