/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package model;

/** The key of one document: a path with an even number of segments. */
public final class Subscription implements Comparable<Subscription> {
    public final ResourcePath path;

    public Subscription(ResourcePath path) {
        if (!isDocumentKey(path)) {
            throw new IllegalArgumentException("Not a document path: " + path);
        }
        this.path = path;
    }

    public static boolean isDocumentKey(ResourcePath path) {
        return path.length() % 2 == 0 && !path.isEmpty();
    }

    @Override
    public int compareTo(Subscription other) {
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Subscription && path.equals(((Subscription) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
