/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package local;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import collection.ImmutableSortedMap;
import core.Query;
import model.DocumentCollections;
import model.MutableDocument;
import model.SnapshotVersion;
import model.Subscription;

/**
 * The documents as the server last sent them, with their read times. Reads hand out copies, so
 * local mutations applied to them leave the cache as it is.
 */
public final class DocumentCache {
    public final TreeMap<Subscription, MutableDocument> documents = new TreeMap<>();
    public final Map<Subscription, SnapshotVersion> readTimes = new HashMap<>();

    public void add(MutableDocument document, SnapshotVersion readTime) {
        documents.put(document.key, document.mutableCopy());
        readTimes.put(document.key, readTime);
    }

    public void remove(Subscription key) {
        documents.remove(key);
        readTimes.remove(key);
    }

    /** The cached document, or a missing one for an unknown key. */
    public MutableDocument get(Subscription key) {
        MutableDocument document = documents.get(key);
        return document != null ? document.mutableCopy() : MutableDocument.newInvalid(key);
    }

    public Map getAll(Iterable keys) {
        Map<Subscription, MutableDocument> found = new TreeMap<>();
        for (Object key : keys) {
            found.put((Subscription) key, get((Subscription) key));
        }
        return found;
    }

    /** The cached documents that the query matches and that were read after the given time. */
    public ImmutableSortedMap getMatching(Query query, SnapshotVersion readTime) {
        ImmutableSortedMap result = DocumentCollections.EMPTY;
        for (MutableDocument document : documents.values()) {
            if (query.matches(document) && readTimes.get(document.key).compareTo(readTime) > 0) {
                result = result.insert(document.key, document.mutableCopy());
            }
        }
        return result;
    }
}
