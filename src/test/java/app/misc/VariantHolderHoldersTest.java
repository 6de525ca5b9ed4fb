/*
 * Checks the VariantHolder variants whose behaviour lies mostly in their constructors: a line
 * iterator over a queue and a reader, ten-limb field elements and a projective point made from a
 * PartialPoint, and Item holders with a deep clone. It also covers an event registration, a
 * specification snapshot, an interceptor list builder, and gRPC-style argument holders. Each test
 * builds a holder and either reads its primary, secondary and tertiary slots or calls the one
 * method that variant adds. Inputs are often changed afterwards to show whether the holder copied
 * them.
 */
package app.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import crypto.AppUtils;
import curve.PartialPoint;
import events.EventSource;
import java.io.BufferedReader;
import java.io.StringReader;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;
import listeners.ForwardingListener;
import okhttp3.Interceptor;
import org.junit.Test;
import records.Item;
import rpc.Attributes;
import rpc.Status;
import rpc.SubchannelArgs;
import spec.Specification;
import spec.SpecificationSnapshot;

/** The holders whose jobs are their constructors and a few reads of their slots. */
public class VariantHolderHoldersTest {
    @Test
    public void lineIteratorTakesQueuedLinesFirstThenTrimmedNonBlankLines() throws Exception {
        // Queued lines come out first, unchanged; the reader is read only once the queue is empty.
        Queue<String> queued = new ArrayDeque<>(List.of("#EXTM3U"));
        VariantHolder lines = new VariantHolder(queued, new BufferedReader(new StringReader("\n  #EXT-X-VERSION:3  \n\nseg.ts\n")));
        assertEquals("#EXTM3U", lines.nextToken());
        // hasNextToken is called twice to show that it does not consume a line. Blank lines are
        // skipped and surrounding spaces trimmed.
        assertTrue(lines.hasNextToken());
        assertTrue(lines.hasNextToken());
        assertEquals("#EXT-X-VERSION:3", lines.nextToken());
        assertEquals("seg.ts", lines.nextToken());
        assertFalse(lines.hasNextToken());
        // After the last line, nextToken throws NoSuchElementException rather than returning null.
        try {
            lines.nextToken();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void fieldElementsAreCopiedAndAPartialPointBecomesProjectiveCoordinates() {
        // Field elements are held as ten long limbs, and a fresh one is zero in every limb.
        VariantHolder zero = new VariantHolder();
        assertEquals(6, zero.kind);
        assertArrayEquals(new long[10], (long[]) zero.tertiary);

        VariantHolder xyz = new VariantHolder(7);
        ((long[]) xyz.primary)[0] = 3;
        ((long[]) xyz.secondary)[1] = 1; // 2^26
        ((long[]) xyz.tertiary)[9] = 1 << 24; // 2^254: products reduce modulo 2^255 - 19
        // The copy constructor copies the limb arrays, so changing xyz afterwards leaves the
        // copy's first limb at 3.
        VariantHolder copy = new VariantHolder(xyz);
        ((long[]) xyz.primary)[0] = 4;
        assertEquals(3, ((long[]) copy.primary)[0]);

        long[] t = {5, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // The point's slots come out as X·T, Y·Z and Z·T of the copied coordinates and t: 3·5 =
        // 15, 2^26·2^254 mod p, and 2^254·5 mod p. The asserts below recompute these with
        // BigInteger.
        VariantHolder point = new VariantHolder(new PartialPoint(copy, t));
        BigInteger p = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
        BigInteger z = BigInteger.ONE.shiftLeft(254);
        assertEquals(BigInteger.valueOf(15), AppUtils.toInteger((long[]) point.primary));
        assertEquals(BigInteger.ONE.shiftLeft(26).multiply(z).mod(p), AppUtils.toInteger((long[]) point.secondary));
        assertEquals(z.multiply(BigInteger.valueOf(5)).mod(p), AppUtils.toInteger((long[]) point.tertiary));
    }

    @Test
    public void itemHoldersCloneDeeplyAndOtherKindsShareTheirSlots() throws Exception {
        VariantHolder items = new VariantHolder(new Item("serve", 3L, "flat"));
        // primary and secondary are distinct objects from construction on.
        assertNotSame(items.primary, items.secondary);
        ((List<Item>) items.tertiary).add(new Item("volley", 4L, null));
        // clone copies the item and every listed Item, so the copy shares neither with the
        // original.
        VariantHolder copy = (VariantHolder) items.clone();
        assertNotSame(items.primary, copy.primary);
        assertEquals("serve", ((Item) copy.primary).name);
        Item listed = ((List<Item>) copy.tertiary).get(0);
        assertNotSame(((List<Item>) items.tertiary).get(0), listed);
        assertEquals("volley", listed.name);

        VariantHolder defaults = new VariantHolder(4);
        assertEquals("", ((Item) defaults.primary).name);
        VariantHolder lines = new VariantHolder(new ArrayDeque<>(), new BufferedReader(new StringReader("")));
        // A holder of another kind shares its slot objects with its clone instead of copying them.
        assertSame(lines.primary, ((VariantHolder) lines.clone()).primary);
    }

    @Test
    public void registrationsSnapshotsAndBuildersKeepWhatTheyAreGiven() {
        EventSource source = new EventSource();
        VariantHolder registration = new VariantHolder(source, new callbacks.Callback() { });
        // Building the registration adds a ForwardingListener to the source that points back at
        // the holder, and the holder keeps that same listener in tertiary.
        ForwardingListener listener = (ForwardingListener) source.listeners.listeners.get(0);
        assertSame(registration, listener.holder);
        assertSame(listener, registration.tertiary);

        Specification spec = new Specification();
        spec.name = "clip";
        spec.length = 42;
        VariantHolder watched = new VariantHolder(spec, null);
        // Renaming after construction leaves the snapshot unchanged, so the holder took a copy of
        // the fields.
        spec.name = "renamed";
        assertEquals("clip", ((SpecificationSnapshot) watched.primary).name);
        assertEquals(42, ((SpecificationSnapshot) watched.primary).length);

        Interceptor interceptor = chain -> chain.proceed(chain.request());
        VariantHolder builder = new VariantHolder(Runnable::run);
        // addInterceptor returns the holder itself for chaining and appends to the list kept in
        // tertiary.
        assertSame(builder, builder.addInterceptor(interceptor));
        assertEquals(List.of(interceptor), builder.tertiary);
    }

    @Test
    public void grpcHoldersCheckTheirInputsAndBuildWithEmptyDefaults() {
        List<String> addresses = new ArrayList<>(List.of("localhost:443"));
        VariantHolder args = new VariantHolder(17).withAddresses(addresses);
        // Clearing the caller's list does not affect the held addresses, so withAddresses copies
        // them.
        addresses.clear();
        SubchannelArgs built = args.buildStructure();
        assertEquals(List.of("localhost:443"), built.addresses);
        // Attributes and options that were never set default to Attributes.EMPTY and an empty
        // array.
        assertSame(Attributes.EMPTY, built.attributes);
        assertEquals(0, built.options.length);
        try {
            // An empty address list is refused with IllegalArgumentException.
            new VariantHolder(17).withAddresses(List.of());
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("addrs is empty", expected.getMessage());
        }
        assertTrue(new VariantHolder(19).buildPlan().addresses.isEmpty());
        assertSame(Attributes.EMPTY, new VariantHolder(18).secondary);

        Status ok = new Status(0, null);
        assertSame(ok, new VariantHolder(ok, "config", null).primary);
        try {
            // The four-argument form requires a status and throws NullPointerException with the
            // message "status" when given null.
            new VariantHolder(null, "config", null, null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("status", expected.getMessage());
        }
    }
}
