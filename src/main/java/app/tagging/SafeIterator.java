package app.tagging;

import java.util.Iterator;

/** A read-only view of another iterator: it walks the same elements and cannot remove them. */
public final class SafeIterator<T> implements Iterator<T> {
    private final Iterator<T> source;

    public SafeIterator(Iterator<T> source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public T next() {
        return source.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove");
    }
}
