package app.tagging;

import java.util.Objects;

import checks.IndexChecks;

/**
 * List view over an array of alternating keys and values; offset 0 selects the keys, offset 1 the values.
 */
public final class KeyList extends ArrayBackedList {
    public final transient Object entries[];
    public final transient int offset;
    public final transient int size;

    public KeyList(Object entries[], int offset, int size)
    {
        this.entries = entries;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object get(int i)
    {
        // The index is checked against size, not the array length.
        IndexChecks.checkElementIndex(i, size);
        // Element i is at 2*i + offset. With offset 1, i = 2 reads entries[5]. Null entries throw.
        Object value = entries[i + i + offset];
        Objects.requireNonNull(value);
        return value;
    }

    @Override
    public final int size()
    {
        return size;
    }
}
