/*
 * Tests VariantHolder as a local documents view over a DocumentCache, a MemoryMutationQueue and an
 * IndexManager, and as a reference delegate that removes documents from a Persistence. The fixture
 * caches five documents, queues two batches of patches and registers two msgs collection parents.
 * The view is then read through single and multi-key lookups, collection queries with a read-time
 * cut-off and filters, document-path queries and collection-group queries. The last test drives
 * the delegate's reset, add, remove, toggle and flush calls and checks which cached documents
 * remain.
 */
package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import collection.ImmutableSortedMap;
import core.Query;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import local.DocumentCache;
import local.IndexManager;
import local.MemoryMutationQueue;
import local.Persistence;
import local.ReferenceSet;
import local.TargetEntry;
import model.Document;
import model.MutableDocument;
import model.ResourcePath;
import model.SnapshotVersion;
import model.Subscription;
import mutation.MutationBatch;
import mutation.PatchMutation;
import org.junit.Before;
import org.junit.Test;

/** The local documents view (cache, queue, index) and kind 12, the eager reference delegate. */
public class VariantHolderLocalStoreTest {
    private final DocumentCache cache = new DocumentCache();
    private final MemoryMutationQueue queue = new MemoryMutationQueue();
    private final IndexManager index = new IndexManager();
    private VariantHolder view;

    private static Subscription key(String path) {
        return new Subscription(ResourcePath.fromString(path));
    }

    /**
     * Each document has a single field n, which the asserts read.
     */
    private static Map<String, Object> fields(Object n) {
        Map<String, Object> data = new HashMap<>();
        data.put("n", n);
        return data;
    }

    private void cached(String path, int n, long readTime) {
        // readTime is the version the document was read at; collection queries compare it with the
        // given snapshot version.
        cache.add(new MutableDocument(key(path), fields(n)), new SnapshotVersion(readTime));
    }

    private static Object n(ImmutableSortedMap documents, String path) {
        return ((MutableDocument) documents.get(key(path))).data.get("n");
    }

    private static List<String> keys(ImmutableSortedMap documents) {
        List<String> keys = new ArrayList<>();
        // Iterating the sorted map yields entries in key order, so the lists below are in path
        // order whatever order the keys were given in.
        for (Map.Entry entry : (Iterable<Map.Entry>) documents) {
            keys.add(entry.getKey().toString());
        }
        return keys;
    }

    @Before
    public void store() {
        cached("rooms/a", 1, 10);
        cached("rooms/b", 2, 10);
        cached("rooms/d", 4, 5);
        cached("rooms/a/msgs/m", 6, 10);
        cached("users/u/msgs/k", 7, 10);
        // Batch 1 patches rooms/a from 1 to 5 and also rooms/c, which is not cached. Batch 2
        // patches rooms/d from 4 to 8.
        queue.add(new MutationBatch(1, 100, List.of(new PatchMutation(key("rooms/a"), fields(5)),
                new PatchMutation(key("rooms/c"), fields(9)))));
        queue.add(new MutationBatch(2, 200, List.of(new PatchMutation(key("rooms/d"), fields(8)))));
        // These two parents are where the msgs collection-group query finds its documents.
        index.addToCollectionParentIndex(ResourcePath.fromString("rooms/a/msgs"));
        index.addToCollectionParentIndex(ResourcePath.fromString("users/u/msgs"));
        view = new VariantHolder(cache, queue, index, 10);
    }

    @Test
    public void documentsAreReadWithTheLocalWritesAppliedAndTheCacheUnchanged() {
        assertEquals(5, ((MutableDocument) view.fetchDocument(key("rooms/a"))).data.get("n"));
        // The patch is applied to a copy, so the cached rooms/a still holds 1.
        assertEquals(1, cache.documents.get(key("rooms/a")).data.get("n"));
        // A patch on a document absent from the cache does not make that document found.
        assertFalse(view.fetchDocument(key("rooms/c")).isFound());

        // Keys given in any order come back sorted, each with its patches applied.
        ImmutableSortedMap both = view.queryDocuments(List.of(key("rooms/b"), key("rooms/a")));
        assertEquals(List.of("rooms/a", "rooms/b"), keys(both));
        assertEquals(5, n(both, "rooms/a"));
    }

    @Test
    public void aCollectionQueryAddsPatchedDocumentsAndMatchesTheLocalValues() {
        Predicate<Document> below5 = doc -> (Integer) ((MutableDocument) doc).data.get("n") < 5;
        Query rooms = new Query(ResourcePath.fromString("rooms"), null, List.of());
        // rooms/d was read before the given time, so only its patch brings it in; rooms/c stays missing
        ImmutableSortedMap all = view.planQuery(rooms, new SnapshotVersion(7));
        assertEquals(List.of("rooms/a", "rooms/b", "rooms/d"), keys(all));
        // rooms/d comes back with the batch-2 value 8, not the cached 4.
        assertEquals(8, n(all, "rooms/d"));
        // The filter runs on the patched values: rooms/a becomes 5 and rooms/d becomes 8, so only
        // rooms/b, at 2, stays below 5.
        assertEquals(List.of("rooms/b"), keys(view.planQuery(new Query(ResourcePath.fromString("rooms"), null,
                List.of(below5)), SnapshotVersion.NONE)));
    }

    @Test
    public void documentPathsAndCollectionGroupsArePlannedTheirOwnWay() {
        // A path naming one document returns just that document, not documents under it such as
        // rooms/a/msgs/m.
        assertEquals(List.of("rooms/a"), keys(view.planQuery(new Query(ResourcePath.fromString("rooms/a"), null,
                List.of()), SnapshotVersion.NONE)));
        // rooms/c has only a patch and no cached base, so the document query finds nothing.
        assertTrue(keys(view.planQuery(new Query(ResourcePath.fromString("rooms/c"), null, List.of()),
                SnapshotVersion.NONE)).isEmpty());
        // A collection group at the root gathers the msgs documents under each registered parent
        // path.
        assertEquals(List.of("rooms/a/msgs/m", "users/u/msgs/k"), keys(view.planQuery(
                new Query(ResourcePath.fromString(""), "msgs", List.of()), SnapshotVersion.NONE)));
        try {
            // A collection group under a non-root path is rejected with an AssertionError.
            view.planQuery(new Query(ResourcePath.fromString("rooms"), "msgs", List.of()), SnapshotVersion.NONE);
            fail();
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("only support collection group queries at the root"));
        }
    }

    @Test
    public void referenceDelegateCollectsOnlyDocumentsThatNothingHolds() {
        Persistence persistence = new Persistence();
        for (String path : List.of("r/a", "r/b", "r/c", "r/d", "r/e")) {
            persistence.documentCache.add(new MutableDocument(key(path), fields(0)), SnapshotVersion.NONE);
        }
        Query target = new Query(ResourcePath.fromString("r"), null, List.of());
        TargetEntry entry = new TargetEntry(target, 1);
        persistence.targetCache.targets.put(target, entry);
        // r/a is held by target 1, r/b by a pending user mutation and r/c by the extra reference
        // set; nothing holds r/d or r/e.
        persistence.targetCache.references.addReference(key("r/a"), 1);
        MemoryMutationQueue user = new MemoryMutationQueue();
        user.add(new MutationBatch(3, 0, List.of(new PatchMutation(key("r/b"), fields(1)))));
        persistence.mutationQueues.put("user", user);
        ReferenceSet pins = new ReferenceSet();
        pins.addReference(key("r/c"), 0);

        VariantHolder delegate = new VariantHolder(persistence);
        // Gives the delegate an additional reference set whose keys it keeps.
        delegate.setCache(pins);
        // reset starts a new pass of pending keys, and flushPending then deletes the pending keys
        // that nothing holds.
        delegate.reset();
        for (String path : List.of("r/a", "r/b", "r/c", "r/d", "r/e")) {
            delegate.addKey(key(path));
        }
        // Taking r/e back out of the pending keys spares it in this pass, so only r/d is deleted.
        delegate.removeKey(key("r/e"));
        delegate.flushPending();
        assertEquals(List.of("r/a", "r/b", "r/c", "r/e"), keys(cacheKeys(persistence)));

        delegate.reset();
        // restoreEntry drops target 1 from the target cache, and r/a, which only that target held,
        // is deleted at the flush.
        delegate.restoreEntry(entry);
        delegate.toggleKey(key("r/b"));
        // r/b and r/e become pending. r/b survives because its mutation still holds it, while r/e
        // is deleted.
        delegate.toggleKey(key("r/e"));
        delegate.flushPending();
        assertTrue(persistence.targetCache.targets.isEmpty());
        assertEquals(List.of("r/b", "r/c"), keys(cacheKeys(persistence)));
        assertEquals(-1L, delegate.getLength());
    }

    private static ImmutableSortedMap cacheKeys(Persistence persistence) {
        ImmutableSortedMap map = model.DocumentCollections.EMPTY;
        for (Subscription key : persistence.documentCache.documents.keySet()) {
            map = map.insert(key, key);
        }
        return map;
    }
}
