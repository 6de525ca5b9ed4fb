package app.tagging;

import java.util.Iterator;

/** The keys of a map, in the order of the given list of them. */
public final class MapKeySet extends ImmutableSetView {
    public final transient ImmutableMap map;
    public final transient ArrayBackedList keys;

    public MapKeySet(ImmutableMap map, ArrayBackedList keys) {
        this.map = map;
        this.keys = keys;
    }

    @Override
    public boolean contains(Object object) {
        return map.get(object) != null;
    }

    @Override
    public Iterator iterator() {
        return keys.iterator();
    }

    @Override
    public int size() {
        return keys.size();
    }
}
