/*
 * Tests one Delegator wrapper in three roles. Around a remote serializer, it decodes stored
 * documents, write batches and listen targets into local model objects. Around a remote store, it
 * passes each callback through to that store's callback. Built from a number, it reads parents
 * from an in-memory collection-parent index. The helpers build protos under the ROOT document
 * path, with update times whose worked microsecond values the tests check.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.media.FieldEntry;
import app.media.DocumentsTargetProto;
import app.media.CollectionSelector;
import app.media.CompositeFilterOperator;
import app.media.FieldFilterOperator;
import app.media.FieldFilterProto;
import app.media.Write;
import app.media.FilterProto;
import app.media.UnaryFilterProto;
import app.media.StructuredQueryProto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Timestamp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import local.TargetEntry;
import model.MutableDocument;
import model.ResourcePath;
import model.Subscription;
import mutation.MutationBatch;
import mutation.PatchMutation;

import org.junit.Test;

/** The local serializer's decoders, the remote-store callback forwarder and the collection-parent index. */
public class DelegatorFirestoreTest {
    /**
     * Document names in the protos carry this prefix, and decoded keys are expected without it,
     * e.g. ROOT + "rooms/a" decodes to "rooms/a".
     */
    private static final String ROOT = "projects/p/databases/d/documents/";

    /**
     * The tests share this one serializer-backed instance; each builds its own inputs.
     */
    private final Delegator serializer = new Delegator(new wb.RemoteSerializer());

    /**
     * The 5000 nanoseconds add 5 microseconds, so time(3) is expected to decode to 3_000_005
     * micros and time(1) to 1_000_005.
     */
    private static Timestamp time(long seconds) {
        return Timestamp.newBuilder().setSeconds(seconds).setNanos(5000).build();
    }

    /**
     * keyValues alternate name and value; an odd count throws ArrayIndexOutOfBoundsException on
     * the last name's missing value.
     */
    private static hc.DocumentProto document(String path, Object... keyValues) {
        Map<String, Object> fields = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            fields.put((String) keyValues[i], keyValues[i + 1]);
        }
        return new hc.DocumentProto(ROOT + path, fields, time(3));
    }

    private static FieldEntry field(String path) {
        FieldEntry field = new FieldEntry();
        field.fieldPath = path;
        return field;
    }

    private static MutableDocument found(String path, Object... keyValues) {
        // The key comes from the bare path without ROOT, so the result stands for a stored
        // document that target.matches can be tried on.
        return new MutableDocument(new Subscription(ResourcePath.fromString(path)), document(path, keyValues).w());
    }

    @Test
    public void decodeMaybeDocumentGivesFoundDeletedAndUnknownDocuments() {
        MutableDocument document = serializer.decodeMaybeDocument(new vb.MaybeDocumentProto(document("rooms/a", "n", 1), false));
        assertEquals("rooms/a", document.key.toString());
        assertEquals(3_000_005L, document.version.micros);
        assertEquals(1, document.data.get("n"));
        assertTrue(document.isFound());
        assertEquals(3, document.documentState);

        // A NoDocument must decode to a document that is not found and has no fields.
        MutableDocument deleted = serializer.decodeMaybeDocument(new vb.MaybeDocumentProto(new vb.NoDocument(ROOT + "rooms/b", time(4)), true));
        assertFalse(deleted.isFound());
        assertEquals(3, deleted.documentType);
        assertEquals(2, deleted.documentState);

        MutableDocument unknown = serializer.decodeMaybeDocument(new vb.MaybeDocumentProto(new vb.UnknownDocument(ROOT + "rooms/c", time(5)), false));
        assertEquals(4, unknown.documentType);
        assertEquals(2, unknown.documentState);
        assertTrue(unknown.data.isEmpty());
        try {
            // A proto with no content must be rejected; the decoder reports it with an
            // AssertionError, which is why that type is caught.
            serializer.decodeMaybeDocument(new vb.MaybeDocumentProto(null, false));
            fail();
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("Unknown MaybeDocument"));
        }
    }

    @Test
    public void decodeWriteBatchFoldsEachTransformIntoTheWriteBeforeIt() {
        Write set = new Write(document("rooms/a", "n", 1), null);
        Write transform = new Write(null, new Write.Transform(List.of(new hc.FieldTransform("at", 99L))));
        Write patch = new Write(document("rooms/b", "n", 2), null);
        MutationBatch batch = serializer.decodeWriteBatch(
                new vb.WriteBatch(7, time(1), List.of(patch), List.of(set, transform, patch)));

        assertEquals(7, batch.batchId);
        assertEquals(1_000_005L, batch.localWriteTime);
        assertEquals(1, batch.baseMutations.size());
        assertEquals(2, batch.mutations.size());
        PatchMutation first = (PatchMutation) batch.mutations.get(0);
        assertEquals("rooms/a", first.key.toString());
        // The folded mutation holds both the set's field n and the transform's at = 99.
        assertEquals(99L, first.values.get("at"));
        assertEquals(1, first.values.get("n"));
        // The Write passed in keeps no transforms after decoding.
        assertTrue(set.updateTransforms.isEmpty());
        assertEquals("rooms/b", batch.mutations.get(1).key.toString());

        try {
            // A transform with no set or patch before it cannot be folded and must be rejected.
            serializer.decodeWriteBatch(new vb.WriteBatch(8, time(1), List.of(), List.of(transform, transform)));
            fail();
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("preceded by a patch or set mutation"));
        }
    }

    @Test
    public void decodeListenTargetBuildsTheQueryWithFiltersOrderLimitAndBounds() {
        StructuredQueryProto query = new StructuredQueryProto();
        query.from.add(new CollectionSelector("rooms", false));
        // The filter keeps documents with n >= 2 whose tag is not null.
        query.where = new FilterProto(new FilterProto.Composite(CompositeFilterOperator.AND, List.of(
                new FilterProto(new FieldFilterProto(field("n"), FieldFilterOperator.GREATER_THAN_OR_EQUAL, 2)),
                new FilterProto(new UnaryFilterProto(field("tag"), UnaryFilterProto.Operator.IS_NOT_NULL)))));
        query.orderBy.add(new hc.OrderProto(field("n"), hc.OrderProto.Direction.DESCENDING));
        query.limit = Int32Value.of(10);
        query.startAt = new StructuredQueryProto.Cursor(List.of(2), true);
        query.endAt = new StructuredQueryProto.Cursor(List.of(9), true);
        ByteString token = ByteString.copyFromUtf8("t");
        TargetEntry entry = serializer.decodeListenTarget(
                new vb.Target(4, time(2), time(1), token, 12L, new hc.QueryTarget("projects/p/databases/d/documents/users/u", query)));

        assertEquals(4, entry.targetId);
        assertEquals(12L, entry.sequenceNumber);
        assertEquals(TargetEntry.QueryPurpose.LISTEN, entry.purpose);
        assertEquals(2_000_005L, entry.snapshotVersion.micros);
        assertSame(token, entry.resumeToken);
        // The parent name loses the database prefix; only users/u/rooms remains.
        assertEquals("users/u/rooms", entry.target.path.toString());
        assertNull(entry.target.collectionGroup);
        assertEquals(10L, entry.target.limit);
        assertEquals(2, ((rb.OrderBy) entry.target.explicitSortOrder.get(0)).direction);
        // Both cursors carry the same true flag, yet the start bound comes out inclusive and the
        // end bound does not.
        assertTrue(((rb.QueryBound) entry.target.startAt).inclusive);
        assertFalse(((rb.QueryBound) entry.target.endAt).inclusive);
        assertTrue(entry.target.matches(found("users/u/rooms/a", "n", 3, "tag", "x")));
        // This document fails because n = 1 is below 2. The next fails on its null tag, and the
        // one after that on the collection halls, not rooms.
        assertFalse(entry.target.matches(found("users/u/rooms/b", "n", 1, "tag", "x")));
        assertFalse(entry.target.matches(found("users/u/rooms/c", "n", 3, "tag", null)));
        assertFalse(entry.target.matches(found("users/u/halls/a", "n", 3, "tag", "x")));
    }

    @Test
    public void decodeListenTargetReadsCollectionGroupsAndDocumentTargets() {
        StructuredQueryProto query = new StructuredQueryProto();
        // The true flag marks a collection-group selector, so no path is built from the parent.
        query.from.add(new CollectionSelector("rooms", true));
        TargetEntry group = serializer.decodeListenTarget(
                new vb.Target(1, time(1), time(1), ByteString.EMPTY, 0, new hc.QueryTarget("projects/p/databases/d", query)));
        assertEquals("", group.target.path.toString());
        assertEquals("rooms", group.target.collectionGroup);
        // A query without a limit decodes to -1.
        assertEquals(-1L, group.target.limit);
        // A group target matches rooms documents under any parent, here users/u.
        assertTrue(group.target.matches(found("users/u/rooms/a")));

        TargetEntry documents = serializer.decodeListenTarget(new vb.Target(2, time(1), time(1), ByteString.EMPTY, 0,
                new DocumentsTargetProto(List.of(ROOT + "rooms/a"))));
        assertTrue(documents.target.matches(found("rooms/a")));
        // A document in a subcollection of rooms/a is a different key, so it does not match.
        assertFalse(documents.target.matches(found("rooms/a/seats/1")));
    }

    @Test
    public void decodeListenTargetRejectsWhatItCannotRepresent() {
        // Each input holds one shape the target model cannot hold: two collections, an AND nested
        // in an AND, two document names, and a null target type.
        StructuredQueryProto twoCollections = new StructuredQueryProto();
        twoCollections.from.addAll(List.of(new CollectionSelector("a", false), new CollectionSelector("b", false)));
        StructuredQueryProto nested = new StructuredQueryProto();
        FilterProto inner = new FilterProto(new FilterProto.Composite(CompositeFilterOperator.AND, List.of()));
        nested.where = new FilterProto(new FilterProto.Composite(CompositeFilterOperator.AND, List.of(inner)));
        Object[] targets = {new hc.QueryTarget(ROOT, twoCollections), new hc.QueryTarget(ROOT, nested),
                new DocumentsTargetProto(List.of(ROOT + "a/1", ROOT + "a/2")), null};
        // messages[i] is the text expected in the rejection of targets[i], so both arrays keep the
        // same order.
        String[] messages = {"more than one collection", "Nested composite", "other than 1 document", "Unknown targetType"};
        for (int i = 0; i < targets.length; i++) {
            try {
                serializer.decodeListenTarget(new vb.Target(1, time(1), time(1), ByteString.EMPTY, 0, targets[i]));
                fail(messages[i]);
            } catch (AssertionError expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains(messages[i]));
            }
        }
    }

    @Test
    public void remoteStoreCallsAreForwardedToItsCallback() {
        List<Object> calls = new ArrayList<>();
        gb.ImmutableSortedSet keys = new gb.ImmutableSortedSet();
        // Each callback records its argument in calls, so the list shows what arrived and in what
        // order.
        wb.RemoteStoreCallback callback = new wb.RemoteStoreCallback() {
            @Override
            public void B(a3.RemoteStoreEvent remoteEvent) {
                calls.add(remoteEvent);
            }

            @Override
            public void E(int targetId, rpc.Status error) {
                calls.add(targetId);
            }

            @Override
            public gb.ImmutableSortedSet o(int targetId) {
                // This returns one fixed set, so the forwarder's result can be checked by
                // identity.
                return keys;
            }

            @Override
            public void u(rb.OnlineState onlineState) {
                calls.add(onlineState);
            }

            @Override
            public void v(int batchId, rpc.Status error) {
                calls.add(error);
            }

            @Override
            public void w(a3.RemoteStoreEvent batchResult) {
                calls.add(batchResult);
            }
        };
        Delegator forwarder = new Delegator(new rb.RemoteStore(callback));
        a3.RemoteStoreEvent event = new a3.RemoteStoreEvent();
        rpc.Status status = new rpc.Status(5, "gone");
        forwarder.B(event);
        forwarder.E(3, status);
        forwarder.u(rb.OnlineState.ONLINE);
        forwarder.v(4, status);
        forwarder.w(event);
        // The order of the list has to match the order of the calls above, one entry per call.
        assertEquals(Arrays.asList(event, 3, rb.OnlineState.ONLINE, status, event), calls);
        // The forwarder must return the callback's own set, not a copy.
        assertSame(keys, forwarder.o(1));
    }

    @Test
    public void collectionParentsAreCopiedOutOfTheIndex() {
        Delegator index = new Delegator(22);
        HashSet parents = new HashSet(List.of(ResourcePath.fromString("users/u")));
        ((b3.MemoryCollectionParentIndex) index.delegate).a.put("rooms", parents);
        List found = index.b("rooms");
        assertEquals(List.of(ResourcePath.fromString("users/u")), found);
        // Clearing the returned list must leave the stored set at one entry, so the list is a
        // separate copy.
        found.clear();
        assertEquals(1, parents.size());
        // A collection with no entry in the index gives an empty list, not null.
        assertTrue(index.b("halls").isEmpty());
    }
}
