package containers;

import java.util.Arrays;

/**
 * Stand-in for the sparse array that RecyclerView's view-info store keeps its old changed holders in
 * (androidx.collection's, whose slots are not public): values in a slot array, a removed slot marked
 * DELETED and garbage set until the array is compacted.
 */
public final class SparseList {
    public static final Object DELETED = new Object();

    public Object[] values = new Object[10];

    public boolean garbage;

    private int size;

    public void put(Object value) {
        compact();
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public int size() {
        compact();
        return size;
    }

    public Object valueAt(int index) {
        compact();
        return values[index];
    }

    public void clear() {
        Arrays.fill(values, 0, size, null);
        size = 0;
        garbage = false;
    }

    private void compact() {
        if (!garbage) {
            return;
        }
        int kept = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != DELETED) {
                values[kept++] = values[i];
            }
        }
        Arrays.fill(values, kept, size, null);
        size = kept;
        garbage = false;
    }
}
