/*
 * Subclasses supply get and size; the iterator walks indices from 0 up to size() - 1, calling get
 * for each.
 */
package app.tagging;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** A read-only list read by index. */
public abstract class ArrayBackedList extends ValueCollection {
    public abstract Object get(int index);

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // Cursor of the next index to read; size() is read again on every hasNext call.
            int next;

            @Override
            public boolean hasNext() {
                return next < size();
            }

            @Override
            public Object next() {
                // Past the end, next throws rather than calling get with an out-of-range index.
                if (!hasNext())
                    throw new NoSuchElementException();
                return get(next++);
            }
        };
    }
}
