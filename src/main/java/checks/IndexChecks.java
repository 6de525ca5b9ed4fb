/*
 * Returns an index within 0..size-1 unchanged; any other index, for example 3 with size 3, throws.
 */
package checks;

public final class IndexChecks {
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("index " + index + " outside 0.." + (size - 1));
        return index;
    }
}
