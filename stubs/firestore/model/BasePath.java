/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package model;

import java.util.ArrayList;
import java.util.List;

/** A path of segments, such as "rooms/a/messages". */
public abstract class BasePath implements Comparable<BasePath> {
    public final List<String> segments;

    protected BasePath(List<String> segments) {
        this.segments = segments;
    }

    protected abstract BasePath create(List<String> segments);

    public int length() {
        return segments.size();
    }

    public String getSegment(int index) {
        return segments.get(index);
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    public BasePath append(String segment) {
        List<String> longer = new ArrayList<>(segments);
        longer.add(segment);
        return create(longer);
    }

    @Override
    public int compareTo(BasePath other) {
        int shared = Math.min(length(), other.length());
        for (int i = 0; i < shared; i++) {
            int order = getSegment(i).compareTo(other.getSegment(i));
            if (order != 0) {
                return order;
            }
        }
        return Integer.compare(length(), other.length());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BasePath && segments.equals(((BasePath) other).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
