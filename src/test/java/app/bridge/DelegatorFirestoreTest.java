package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.media.FieldEntry;
import app.media.a1_2;
import app.media.e0_2;
import app.media.g0_2;
import app.media.k0_2;
import app.media.l0_2;
import app.media.l1_2;
import app.media.q0_2;
import app.media.w0_2;
import app.media.x0_2;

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
    private static final String ROOT = "projects/p/databases/d/documents/";

    private final Delegator serializer = new Delegator(new wb.b_2());

    private static Timestamp time(long seconds) {
        return Timestamp.newBuilder().setSeconds(seconds).setNanos(5000).build();
    }

    private static hc.h_2 document(String path, Object... keyValues) {
        Map<String, Object> fields = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            fields.put((String) keyValues[i], keyValues[i + 1]);
        }
        return new hc.h_2(ROOT + path, fields, time(3));
    }

    private static FieldEntry field(String path) {
        FieldEntry field = new FieldEntry();
        field.fieldPath = path;
        return field;
    }

    private static MutableDocument found(String path, Object... keyValues) {
        return new MutableDocument(new Subscription(ResourcePath.fromString(path)), document(path, keyValues).w());
    }

    @Test
    public void decodeMaybeDocumentGivesFoundDeletedAndUnknownDocuments() {
        MutableDocument document = serializer.decodeMaybeDocument(new vb.b_2(document("rooms/a", "n", 1), false));
        assertEquals("rooms/a", document.key.toString());
        assertEquals(3_000_005L, document.version.micros);
        assertEquals(1, document.data.get("n"));
        assertTrue(document.isFound());
        assertEquals(3, document.documentState);

        MutableDocument deleted = serializer.decodeMaybeDocument(new vb.b_2(new vb.d_2(ROOT + "rooms/b", time(4)), true));
        assertFalse(deleted.isFound());
        assertEquals(3, deleted.documentType);
        assertEquals(2, deleted.documentState);

        MutableDocument unknown = serializer.decodeMaybeDocument(new vb.b_2(new vb.i_2(ROOT + "rooms/c", time(5)), false));
        assertEquals(4, unknown.documentType);
        assertEquals(2, unknown.documentState);
        assertTrue(unknown.data.isEmpty());
        try {
            serializer.decodeMaybeDocument(new vb.b_2(null, false));
            fail();
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("Unknown MaybeDocument"));
        }
    }

    @Test
    public void decodeWriteBatchFoldsEachTransformIntoTheWriteBeforeIt() {
        l1_2 set = new l1_2(document("rooms/a", "n", 1), null);
        l1_2 transform = new l1_2(null, new l1_2.Transform(List.of(new hc.p_2("at", 99L))));
        l1_2 patch = new l1_2(document("rooms/b", "n", 2), null);
        MutationBatch batch = serializer.decodeWriteBatch(
                new vb.k_2(7, time(1), List.of(patch), List.of(set, transform, patch)));

        assertEquals(7, batch.batchId);
        assertEquals(1_000_005L, batch.localWriteTime);
        assertEquals(1, batch.baseMutations.size());
        assertEquals(2, batch.mutations.size());
        PatchMutation first = (PatchMutation) batch.mutations.get(0);
        assertEquals("rooms/a", first.key.toString());
        assertEquals(99L, first.values.get("at"));
        assertEquals(1, first.values.get("n"));
        assertTrue(set.updateTransforms.isEmpty());
        assertEquals("rooms/b", batch.mutations.get(1).key.toString());

        try {
            serializer.decodeWriteBatch(new vb.k_2(8, time(1), List.of(), List.of(transform, transform)));
            fail();
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("preceded by a patch or set mutation"));
        }
    }

    @Test
    public void decodeListenTargetBuildsTheQueryWithFiltersOrderLimitAndBounds() {
        x0_2 query = new x0_2();
        query.from.add(new e0_2("rooms", false));
        query.where = new q0_2(new q0_2.Composite(g0_2.AND, List.of(
                new q0_2(new l0_2(field("n"), k0_2.GREATER_THAN_OR_EQUAL, 2)),
                new q0_2(new w0_2(field("tag"), w0_2.Operator.IS_NOT_NULL)))));
        query.orderBy.add(new hc.s0_2(field("n"), hc.s0_2.Direction.DESCENDING));
        query.limit = Int32Value.of(10);
        query.startAt = new x0_2.Cursor(List.of(2), true);
        query.endAt = new x0_2.Cursor(List.of(9), true);
        ByteString token = ByteString.copyFromUtf8("t");
        TargetEntry entry = serializer.decodeListenTarget(
                new vb.g_2(4, time(2), time(1), token, 12L, new hc.c1_2("projects/p/databases/d/documents/users/u", query)));

        assertEquals(4, entry.targetId);
        assertEquals(12L, entry.sequenceNumber);
        assertEquals(TargetEntry.QueryPurpose.LISTEN, entry.purpose);
        assertEquals(2_000_005L, entry.snapshotVersion.micros);
        assertSame(token, entry.resumeToken);
        assertEquals("users/u/rooms", entry.target.path.toString());
        assertNull(entry.target.collectionGroup);
        assertEquals(10L, entry.target.limit);
        assertEquals(2, ((rb.t_2) entry.target.explicitSortOrder.get(0)).direction);
        assertTrue(((rb.e_2) entry.target.startAt).inclusive);
        assertFalse(((rb.e_2) entry.target.endAt).inclusive);
        assertTrue(entry.target.matches(found("users/u/rooms/a", "n", 3, "tag", "x")));
        assertFalse(entry.target.matches(found("users/u/rooms/b", "n", 1, "tag", "x")));
        assertFalse(entry.target.matches(found("users/u/rooms/c", "n", 3, "tag", null)));
        assertFalse(entry.target.matches(found("users/u/halls/a", "n", 3, "tag", "x")));
    }

    @Test
    public void decodeListenTargetReadsCollectionGroupsAndDocumentTargets() {
        x0_2 query = new x0_2();
        query.from.add(new e0_2("rooms", true));
        TargetEntry group = serializer.decodeListenTarget(
                new vb.g_2(1, time(1), time(1), ByteString.EMPTY, 0, new hc.c1_2("projects/p/databases/d", query)));
        assertEquals("", group.target.path.toString());
        assertEquals("rooms", group.target.collectionGroup);
        assertEquals(-1L, group.target.limit);
        assertTrue(group.target.matches(found("users/u/rooms/a")));

        TargetEntry documents = serializer.decodeListenTarget(new vb.g_2(2, time(1), time(1), ByteString.EMPTY, 0,
                new a1_2(List.of(ROOT + "rooms/a"))));
        assertTrue(documents.target.matches(found("rooms/a")));
        assertFalse(documents.target.matches(found("rooms/a/seats/1")));
    }

    @Test
    public void decodeListenTargetRejectsWhatItCannotRepresent() {
        x0_2 twoCollections = new x0_2();
        twoCollections.from.addAll(List.of(new e0_2("a", false), new e0_2("b", false)));
        x0_2 nested = new x0_2();
        q0_2 inner = new q0_2(new q0_2.Composite(g0_2.AND, List.of()));
        nested.where = new q0_2(new q0_2.Composite(g0_2.AND, List.of(inner)));
        Object[] targets = {new hc.c1_2(ROOT, twoCollections), new hc.c1_2(ROOT, nested),
                new a1_2(List.of(ROOT + "a/1", ROOT + "a/2")), null};
        String[] messages = {"more than one collection", "Nested composite", "other than 1 document", "Unknown targetType"};
        for (int i = 0; i < targets.length; i++) {
            try {
                serializer.decodeListenTarget(new vb.g_2(1, time(1), time(1), ByteString.EMPTY, 0, targets[i]));
                fail(messages[i]);
            } catch (AssertionError expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains(messages[i]));
            }
        }
    }

    @Test
    public void remoteStoreCallsAreForwardedToItsCallback() {
        List<Object> calls = new ArrayList<>();
        gb.f_2 keys = new gb.f_2();
        wb.x_2 callback = new wb.x_2() {
            @Override
            public void B(a3.h_2 remoteEvent) {
                calls.add(remoteEvent);
            }

            @Override
            public void E(int targetId, rpc.Status error) {
                calls.add(targetId);
            }

            @Override
            public gb.f_2 o(int targetId) {
                return keys;
            }

            @Override
            public void u(rb.s_2 onlineState) {
                calls.add(onlineState);
            }

            @Override
            public void v(int batchId, rpc.Status error) {
                calls.add(error);
            }

            @Override
            public void w(a3.h_2 batchResult) {
                calls.add(batchResult);
            }
        };
        Delegator forwarder = new Delegator(new rb.r_2(callback));
        a3.h_2 event = new a3.h_2();
        rpc.Status status = new rpc.Status(5, "gone");
        forwarder.B(event);
        forwarder.E(3, status);
        forwarder.u(rb.s_2.ONLINE);
        forwarder.v(4, status);
        forwarder.w(event);
        assertEquals(Arrays.asList(event, 3, rb.s_2.ONLINE, status, event), calls);
        assertSame(keys, forwarder.o(1));
    }

    @Test
    public void collectionParentsAreCopiedOutOfTheIndex() {
        Delegator index = new Delegator(22);
        HashSet parents = new HashSet(List.of(ResourcePath.fromString("users/u")));
        ((b3.g_2) index.delegate).a.put("rooms", parents);
        List found = index.b("rooms");
        assertEquals(List.of(ResourcePath.fromString("users/u")), found);
        found.clear();
        assertEquals(1, parents.size());
        assertTrue(index.b("halls").isEmpty());
    }
}
