package app.bridge;

import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import app.tagging.p1_2;

import f0.t1_2;

import g7.c1_2;

import app.media.a1_2;
import app.media.e0_2;
import app.media.g0_2;
import app.media.h1_2;
import app.media.k0_2;
import app.media.l0_2;
import app.media.l1_2;
import app.media.p0_2;
import app.media.q0_2;
import app.media.w0_2;
import app.media.x0_2;

import i9.d5_2;
import i9.f3_2;
import i9.k3_2;
import i9.q2_2;
import i9.t2_2;

import id.y1_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kd.p3_2;

import mc.o1_2;
import mc.w1_2;

import sb.s0_2;

/**
 * Wraps one delegate object whose type depends on the constructor or kind used. Each method casts
 * delegate to the type it needs, so calling a method that does not match the stored object throws
 * ClassCastException.
 */
public final class Delegator implements c1_2, j7.i_2, r8.b_2, t2_2, n9.j_2, f0.u_2, da.g_2, kb.a_2, wb.x_2,
        sb.f_2, com.google.gson.internal.ObjectConstructor, p3_2 {
    public Object delegate;

    public Delegator(Object obj) {
        this.delegate = obj;
    }

    @Override
    public final void B(a3.h_2 value) {
        ((rb.r_2) this.delegate).c.B(value);
    }

    @Override
    public final void E(int number, y1_2 error) {
        ((rb.r_2) this.delegate).c.E(number, error);
    }

    @Override
    public final Object construct() {
        // A zero-argument constructor is called each time; failures are rethrown unchecked with
        // the constructor named in the message.
        try {
            return ((Constructor) this.delegate).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(a3.c_2.q("Failed to invoke ").append((Constructor) this.delegate).append(" with no args").toString(), e);
        } catch (InvocationTargetException e) {
            // The target exception is attached instead of the wrapper, so the cause shows the
            // failure thrown inside the constructor.
            throw new RuntimeException(a3.c_2.q("Failed to invoke ").append((Constructor) this.delegate).append(" with no args").toString(), e.getTargetException());
        } catch (IllegalAccessException e) {
            ya.a_2.f(e);
            throw null;
        }
    }

    /**
     * Only types 0, 1 and 2 are decoded; any other type is reported through wd.h_2.E.
     */
    public final tb.j_2 decodeMaybeDocument(vb.b_2 maybeDocument) {
        int type = n.h_2.c(maybeDocument.x());
        if (type == 0) {
            vb.d_2 noDocument = maybeDocument.z();
            boolean committed = maybeDocument.y();
            tb.g_2 key = ((wb.b_2) this.delegate).a(noDocument.v());
            tb.m_2 version = ((wb.b_2) this.delegate).d(noDocument.w());
            tb.j_2 document = tb.j_2.j(key, version);
            if (committed) {
                document.I = 2;
            }
            return document;
        }
        if (type != 1) {
            if (type == 2) {
                vb.i_2 unknownDocument = maybeDocument.A();
                tb.g_2 key = ((wb.b_2) this.delegate).a(unknownDocument.v());
                tb.m_2 version = ((wb.b_2) this.delegate).d(unknownDocument.w());
                // Type 2 always gets I = 2, with F = 4 and an empty field set, regardless of any
                // committed flag.
                tb.j_2 document = new tb.j_2(key);
                document.G = version;
                document.F = 4;
                document.H = new tb.k_2();
                document.I = 2;
                return document;
            }
            wd.h_2.E("Unknown MaybeDocument %s", maybeDocument);
            throw null;
        }
        hc.h_2 documentProto = maybeDocument.w();
        boolean committed = maybeDocument.y();
        tb.g_2 key = ((wb.b_2) this.delegate).a(documentProto.x());
        tb.m_2 version = ((wb.b_2) this.delegate).d(documentProto.y());
        tb.k_2 fields = tb.k_2.e(documentProto.w());
        tb.j_2 document = new tb.j_2(key);
        document.b(version, fields);
        if (committed) {
            document.I = 2;
        }
        return document;
    }

    /**
     * Base mutations are decoded one to one. In the main list, a transform write is merged into
     * the write before it, so the result can be shorter than the input: writes [set, transform,
     * patch] give two mutations.
     */
    public final ub.h_2 decodeWriteBatch(vb.k_2 batch) {
        int batchId = batch.u();
        w1_2 timestampProto = batch.v();
        ya.i_2 writeTime = new ya.i_2(timestampProto.w(), timestampProto.v());
        int baseCount = batch.t();
        ArrayList baseMutations = new ArrayList(baseCount);
        for (int i = 0; i < baseCount; i++) {
            baseMutations.add(((wb.b_2) this.delegate).b(batch.s(i)));
        }
        ArrayList mutations = new ArrayList(batch.x());
        for (int i = 0; i < batch.x(); i++) {
            l1_2 write = batch.w(i);
            int next = i + 1;
            // a following transform write is folded into this write
            if (next < batch.x() && batch.w(next).H()) {
                // The write being extended must pass I(); otherwise K rejects the batch with this
                // message.
                wd.h_2.K(batch.w(i).I(), "TransformMutation should be preceded by a patch or set mutation");
                mc.z_2 builder = l1_2.L(write);
                Iterator it = batch.w(next).B().t().iterator();
                while (it.hasNext()) {
                    builder.d();
                    l1_2.t((l1_2) builder.F, (hc.p_2) it.next());
                }
                mutations.add(((wb.b_2) this.delegate).b((l1_2) builder.b()));
                // Moving i onto the transform write makes the loop's i++ skip it, so it is not
                // decoded a second time as a separate mutation.
                i = next;
            } else {
                mutations.add(((wb.b_2) this.delegate).b(write));
            }
        }
        return new ub.h_2(batchId, writeTime, baseMutations, mutations);
    }

    public final s0_2 decodeListenTarget(vb.g_2 target) {
        rb.a0_2 queryTarget;
        int targetId = target.G();
        tb.m_2 snapshotVersion = ((wb.b_2) this.delegate).d(target.F());
        tb.m_2 lastVersion = ((wb.b_2) this.delegate).d(target.B());
        mc.l_2 resumeToken = target.E();
        long sequenceNumber = target.C();
        int targetType = target.H().ordinal();
        if (targetType == 0) {
            wb.b_2 serializer = (wb.b_2) this.delegate;
            hc.c1_2 queryProto = target.D();
            String parent = queryProto.v();
            x0_2 structuredQuery = queryProto.w();
            tb.l_2 resource = serializer.c(parent);
            // A resource with i() == 4 maps to the fixed root path F; any other resource goes
            // through o().
            tb.l_2 path = resource.i() == 4 ? tb.l_2.F : wb.b_2.o(resource);
            String collectionGroup = null;
            int fromCount = structuredQuery.B();
            if (fromCount > 0) {
                // An empty from list leaves path unchanged and collectionGroup null. More than one
                // entry is rejected.
                wd.h_2.K(fromCount == 1, "StructuredQuery.from with more than one collection is not supported.");
                e0_2 from = structuredQuery.A();
                // When u() is true, the name becomes the collection group and path stays at the
                // parent. Otherwise the name is appended to path.
                if (from.u()) {
                    collectionGroup = from.v();
                } else {
                    path = (tb.l_2) path.a(from.v());
                }
            } else {
                collectionGroup = null;
            }
            List filters;
            if (structuredQuery.K()) {
                rb.j_2 notEqual = rb.j_2.NOT_EQUAL;
                q0_2 filter = structuredQuery.G();
                rb.j_2 equal = rb.j_2.EQUAL;
                List filterList;
                if (filter.y() == p0_2.COMPOSITE_FILTER) {
                    // Only an AND composite is flattened into its children. A single filter is
                    // wrapped in a one-item list so both shapes share the loop below.
                    wd.h_2.K(filter.v().w() == g0_2.AND, "Only AND-type composite filters are supported, got %d",
                            filter.v().w());
                    filterList = filter.v().v();
                } else {
                    filterList = Collections.singletonList(filter);
                }
                ArrayList result = new ArrayList(filterList.size());
                Iterator it = filterList.iterator();
                while (it.hasNext()) {
                    q0_2 subFilter = (q0_2) it.next();
                    int filterType = subFilter.y().ordinal();
                    // A composite found among the children means nesting, which is rejected.
                    if (filterType == 0) {
                        wd.h_2.E("Nested composite filters are not supported.");
                        throw null;
                    }
                    if (filterType == 1) {
                        l0_2 fieldFilter = subFilter.x();
                        tb.i_2 field = tb.i_2.l(fieldFilter.w().u());
                        k0_2 operatorProto = fieldFilter.x();
                        rb.j_2 operator;
                        // Operator ordinals 1 to 10 are mapped; ordinal 0 and any higher value are
                        // reported as unhandled.
                        switch (operatorProto.ordinal()) {
                            case 1:
                                operator = rb.j_2.LESS_THAN;
                                break;
                            case 2:
                                operator = rb.j_2.LESS_THAN_OR_EQUAL;
                                break;
                            case 3:
                                operator = rb.j_2.GREATER_THAN;
                                break;
                            case 4:
                                operator = rb.j_2.GREATER_THAN_OR_EQUAL;
                                break;
                            case 5:
                                operator = equal;
                                break;
                            case 6:
                                operator = notEqual;
                                break;
                            case 7:
                                operator = rb.j_2.ARRAY_CONTAINS;
                                break;
                            case 8:
                                operator = rb.j_2.IN;
                                break;
                            case 9:
                                operator = rb.j_2.ARRAY_CONTAINS_ANY;
                                break;
                            case 10:
                                operator = rb.j_2.NOT_IN;
                                break;
                            default:
                                wd.h_2.E("Unhandled FieldFilter.operator %d", operatorProto);
                                throw null;
                        }
                        result.add(rb.i_2.a(field, operator, fieldFilter.y()));
                    } else if (filterType != 2) {
                        wd.h_2.E("Unrecognized Filter.filterType %d", subFilter.y());
                        throw null;
                    } else {
                        w0_2 unaryFilter = subFilter.z();
                        tb.i_2 field = tb.i_2.l(unaryFilter.v().u());
                        // Unary ordinals 1 and 2 become EQUAL against n_2.a and n_2.b; ordinals 3
                        // and 4 become NOT_EQUAL against the same two values. Any other ordinal is
                        // rejected.
                        int ordinal = unaryFilter.w().ordinal();
                        if (ordinal == 1) {
                            result.add(rb.i_2.a(field, equal, tb.n_2.a));
                        } else if (ordinal != 2) {
                            if (ordinal == 3) {
                                result.add(rb.i_2.a(field, notEqual, tb.n_2.a));
                            } else {
                                if (ordinal != 4) {
                                    wd.h_2.E("Unrecognized UnaryFilter.operator %d", unaryFilter.w());
                                    throw null;
                                }
                                result.add(rb.i_2.a(field, notEqual, tb.n_2.b));
                            }
                        } else {
                            result.add(rb.i_2.a(field, equal, tb.n_2.b));
                        }
                    }
                }
                filters = result;
            } else {
                filters = Collections.emptyList();
            }
            List orders;
            int orderCount = structuredQuery.E();
            if (orderCount > 0) {
                ArrayList result = new ArrayList(orderCount);
                for (int i = 0; i < orderCount; i++) {
                    hc.s0_2 order = structuredQuery.D(i);
                    tb.i_2 field = tb.i_2.l(order.v().u());
                    int direction = order.u().ordinal();
                    // Direction ordinal 1 gives t_2(1, field) and ordinal 2 gives t_2(2, field).
                    // Any other ordinal yields null and is rejected just below.
                    rb.t_2 orderBy = direction != 1 ? direction != 2 ? null : new rb.t_2(2, field) : new rb.t_2(1, field);
                    if (orderBy == null) {
                        wd.h_2.E("Unrecognized direction %d", order.u());
                        throw null;
                    }
                    result.add(orderBy);
                }
                orders = result;
            } else {
                orders = Collections.emptyList();
            }
            // A missing limit is stored as -1.
            long limit = structuredQuery.I() ? structuredQuery.C().u() : -1L;
            rb.e_2 startAt = structuredQuery.J() ? new rb.e_2(structuredQuery.F().a(), structuredQuery.F().u()) : null;
            // endAt passes the negation of its u() flag, while startAt passes its flag as is.
            // Swapping or dropping the negation changes how the end bound is built.
            rb.e_2 endAt = structuredQuery.H() ? new rb.e_2(structuredQuery.z().a(), !structuredQuery.z().u()) : null;
            queryTarget = new rb.a0_2(path, collectionGroup, filters, orders, limit, startAt, endAt);
        } else {
            if (targetType != 1) {
                wd.h_2.E("Unknown targetType %d", target.H());
                throw null;
            }
            wb.b_2 serializer = (wb.b_2) this.delegate;
            a1_2 documents = target.A();
            int count = documents.v();
            // A documents target must name exactly one document; a count of 0 or 2 is rejected.
            wd.h_2.K(count == 1, "DocumentsTarget contained other than 1 document %d", count);
            tb.l_2 resource = serializer.c(documents.u());
            tb.l_2 path = resource.i() == 4 ? tb.l_2.F : wb.b_2.o(resource);
            queryTarget = new rb.u_2(path).h();
        }
        return new s0_2(queryTarget, targetId, sequenceNumber, sb.r_2.LISTEN, snapshotVersion, lastVersion, resumeToken);
    }

    /**
     * An IOException is dropped here, and the text written up to that point is returned.
     */
    public final String serializeToString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            writeJson(obj, stringWriter);
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    public final void writeJson(Object obj, Writer writer) throws IOException {
        mb.d_2 config = (mb.d_2) this.delegate;
        mb.e_2 encoder = new mb.e_2(writer, config.a, config.b, config.c, config.d);
        encoder.g(obj);
        encoder.i();
        encoder.b.flush();
    }

    /**
     * Reads consecutive tags from the start of input. Only the first tag is parsed into metadata;
     * later ones are skipped. Returns null when the first 10 bytes are missing or are not a tag
     * header.
     */
    public final w6.b_2 readTaggedMessage(j6.l_2 input, b7.g_2 predicate) throws IOException {
        int peekedBytes = 0;
        w6.b_2 metadata = null;
        while (true) {
            try {
                input.q(((e8.v_2) this.delegate).a, 0, 10);
            } catch (EOFException e) {
                // End of input while reading a 10-byte header ends the scan normally instead of
                // failing.
                break;
            }
            ((e8.v_2) this.delegate).D(0);
            // stop at the first header that is not "ID3"
            if (((e8.v_2) this.delegate).v() != 4801587) {
                break;
            }
            ((e8.v_2) this.delegate).E(3);
            // The 10 header bytes are added to the size read from the header. A body of 100 gives
            // tagSize 110.
            int tagSize = ((e8.v_2) this.delegate).s() + 10;
            if (metadata == null) {
                byte[] data = new byte[tagSize];
                // The header already read is copied into the front of the buffer, so only the
                // remaining tagSize - 10 bytes are read from input.
                System.arraycopy(((e8.v_2) this.delegate).a, 0, data, 0, 10);
                input.q(data, 10, tagSize - 10);
                metadata = new b7.i_2(predicate).f0(data, tagSize);
            } else {
                input.r(tagSize - 10);
            }
            // Totals every tag found: bodies of 100 and 50 give 110 + 60 = 170, and that total is
            // passed to r() after the loop.
            peekedBytes += tagSize;
        }
        input.i();
        input.r(peekedBytes);
        return metadata;
    }

    public final void removeListener(f6.a_2 listener) {
        // The CopyOnWriteArrayList iterator works on a snapshot, so removing entries inside the
        // loop is allowed. Every holder with this listener is removed, matched by reference.
        Iterator it = ((CopyOnWriteArrayList) this.delegate).iterator();
        while (it.hasNext()) {
            d8.c_2 holder = (d8.c_2) it.next();
            if (holder.b == listener) {
                // c is set to true on a holder before it is removed from the list.
                holder.c = true;
                ((CopyOnWriteArrayList) this.delegate).remove(holder);
            }
        }
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        mc.p_2 output = (mc.p_2) this.delegate;
        // Raw bits keep the exact bit pattern, including NaN payloads, with no canonicalising.
        output.U0(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((mc.p_2) this.delegate).W0(fieldNumber, value);
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        mc.p_2 output = (mc.p_2) this.delegate;
        output.S0(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * The schema writes the message fields between the two c1 calls, with 3 before and 4 after.
     * Keep the three calls in this order.
     */
    public final void writeMessage(int fieldNumber, Object value, o1_2 schema) throws IOException {
        mc.p_2 output = (mc.p_2) this.delegate;
        mc.a_2 message = (mc.a_2) value;
        output.c1(fieldNumber, 3);
        // output.g is this Delegator, set by the mc.p_2 constructor, so nested fields are written
        // back through these methods.
        schema.f(message, output.g);
        output.c1(fieldNumber, 4);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((mc.p_2) this.delegate).f1(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((mc.p_2) this.delegate).S0(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((mc.p_2) this.delegate).U0(fieldNumber, value);
    }

    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // zigzag encoding
        ((mc.p_2) this.delegate).d1(fieldNumber, (value >> 31) ^ (value << 1));
    }

    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((mc.p_2) this.delegate).f1(fieldNumber, mc.p_2.K0(value));
    }

    public final void logEvent(int level, String message, List args, boolean primary, boolean secondary) {
        q2_2 logger;
        // Levels map through index = level - 1. Index 1 and index 4 choose a logger from primary,
        // then secondary, then neither. Index 2 and any unlisted level use P.
        int index = level - 1;
        if (index == 0) {
            logger = ((k3_2) ((f3_2) this.delegate).E).K().Q;
        } else if (index == 1) {
            if (primary) {
                logger = ((k3_2) ((f3_2) this.delegate).E).K().K;
            } else if (secondary) {
                logger = ((k3_2) ((f3_2) this.delegate).E).K().J;
            } else {
                logger = ((k3_2) ((f3_2) this.delegate).E).K().L;
            }
        } else if (index == 3) {
            logger = ((k3_2) ((f3_2) this.delegate).E).K().R;
        } else if (index != 4) {
            logger = ((k3_2) ((f3_2) this.delegate).E).K().P;
        } else if (primary) {
            logger = ((k3_2) ((f3_2) this.delegate).E).K().N;
        } else if (secondary) {
            logger = ((k3_2) ((f3_2) this.delegate).E).K().M;
        } else {
            logger = ((k3_2) ((f3_2) this.delegate).E).K().O;
        }
        // Only one to three args are passed on. With zero args or more than three, only the
        // message is logged and the args are dropped.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.b(message);
                    return;
                }
                logger.e(message, args.get(0), args.get(1), args.get(2));
                return;
            }
            logger.d(message, args.get(0), args.get(1));
            return;
        }
        logger.c(message, args.get(0));
    }

    @Override
    public final long D() {
        return 0L;
    }

    @Override
    public final void L(Exception e) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final long H(long value) {
        return 1L;
    }

    @Override
    public final long I(long first, long second) {
        return 1L;
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((mc.p_2) this.delegate).O0(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, mc.l_2 value) throws IOException {
        ((mc.p_2) this.delegate).Q0(fieldNumber, value);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((mc.p_2) this.delegate).S0(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((mc.p_2) this.delegate).U0(fieldNumber, value);
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((mc.p_2) this.delegate).W0(fieldNumber, value);
    }

    public final void writeGroup(int fieldNumber, Object value, o1_2 schema) throws IOException {
        ((mc.p_2) this.delegate).Y0(fieldNumber, (mc.a_2) value, schema);
    }

    @Override
    public final long e(long value) {
        return 0L;
    }

    @Override
    public final void f(int cause) {
        ((q8.e_2) this.delegate).f(cause);
    }

    public final void writeRawInt(int fieldNumber, int value) throws IOException {
        ((mc.p_2) this.delegate).d1(fieldNumber, value);
    }

    @Override
    public final long j(long first, long second) {
        return 0L;
    }

    public final void writeRawLong(int fieldNumber, long value) throws IOException {
        ((mc.p_2) this.delegate).f1(fieldNumber, value);
    }

    @Override
    public final long k(long first, long second) {
        return second;
    }

    @Override
    public final void m(String name, int code, Throwable error, byte[] data, Map map) {
        ((d5_2) this.delegate).h(name, code, error, data, map);
    }

    @Override
    public final long n(long first, long second) {
        return 0L;
    }

    @Override
    public final void onConnected() {
        ((q8.e_2) this.delegate).onConnected();
    }

    @Override
    public final void q() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void r(Object obj) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final long s(long first, long second) {
        // This is Long.MIN_VALUE + 1.
        return -9223372036854775807L;
    }

    @Override
    public final k7.j_2 t(long value) {
        return (k7.j_2) this.delegate;
    }

    @Override
    public final boolean a() {
        // True if any loader returns true; an empty array gives false.
        for (c1_2 loader : (c1_2[]) this.delegate) {
            if (loader.a()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final List b(String key) {
        HashSet set = (HashSet) ((b3.g_2) this.delegate).a.get(key);
        // A missing key gives an empty list. Otherwise a new list is built from the set, so
        // callers cannot change the stored set through the result.
        return set != null ? new ArrayList(set) : Collections.emptyList();
    }

    @Override
    public final long d() {
        // Smallest value across loaders, ignoring loaders that report Long.MIN_VALUE. {500,
        // MIN_VALUE, 300} gives 300. If every loader reports MIN_VALUE, or the array is empty,
        // MIN_VALUE is returned. A loader reporting exactly Long.MAX_VALUE is treated the same
        // way.
        long min = Long.MAX_VALUE;
        for (c1_2 loader : (c1_2[]) this.delegate) {
            long next = loader.d();
            if (next != Long.MIN_VALUE) {
                min = Math.min(min, next);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }

    @Override
    public final long g() {
        // Same rule as d(), applied to g().
        long min = Long.MAX_VALUE;
        for (c1_2 loader : (c1_2[]) this.delegate) {
            long buffered = loader.g();
            if (buffered != Long.MIN_VALUE) {
                min = Math.min(min, buffered);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }

    @Override
    public final boolean h(long positionUs) {
        // Repeats passes until no loader advances or d() reports MIN_VALUE. Returns true if any
        // pass made progress.
        boolean madeProgress = false;
        while (true) {
            long minNextTime = d();
            if (minNextTime != Long.MIN_VALUE) {
                boolean progressed = false;
                for (c1_2 loader : (c1_2[]) this.delegate) {
                    long next = loader.d();
                    // A loader is called when it holds the current minimum, or when its next time
                    // is already at or before positionUs. A loader reporting MIN_VALUE is called
                    // only through the first condition.
                    if (next == minNextTime || (next != Long.MIN_VALUE && next <= positionUs)) {
                        progressed |= loader.h(positionUs);
                    }
                }
                madeProgress |= progressed;
                if (!progressed) {
                    return madeProgress;
                }
            } else {
                return madeProgress;
            }
        }
    }

    @Override
    public final gb.f_2 o(int number) {
        return ((rb.r_2) this.delegate).c.o(number);
    }

    @Override
    public final void u(rb.s_2 state) {
        ((rb.r_2) this.delegate).c.u(state);
    }

    @Override
    public final void i(long positionUs) {
        for (c1_2 loader : (c1_2[]) this.delegate) {
            loader.i(positionUs);
        }
    }

    @Override
    public final void v(int number, y1_2 error) {
        ((rb.r_2) this.delegate).c.v(number, error);
    }

    @Override
    public final void w(a3.h_2 value) {
        ((rb.r_2) this.delegate).c.w(value);
    }

    @Override
    public final boolean y() {
        return true;
    }

    @Override
    public final int l() {
        ld.h_2 builder = (ld.h_2) this.delegate;
        // Only modes 0 and 1 are handled; any other mode throws AssertionError.
        int mode = n.h_2.c(builder.o);
        if (mode == 0) {
            return 443;
        }
        if (mode == 1) {
            return 80;
        }
        throw new AssertionError(h1_2.B(builder.o) + " not handled");
    }

    @Override
    public final t1_2 z(View view, t1_2 insets) {
        s9.c_2 callback = ((s9.g_2) this.delegate).N;
        // The previous callback is removed before the new one is added, so only one callback built
        // by this method stays registered.
        if (callback != null) {
            ((s9.g_2) this.delegate).G.T.remove(callback);
        }
        s9.g_2 dialog = (s9.g_2) this.delegate;
        // A new callback is built from the latest insets on every call. The insets are returned
        // unchanged.
        dialog.N = new s9.f_2(dialog.J, insets);
        ((s9.g_2) this.delegate).G.r(((s9.g_2) this.delegate).N);
        return insets;
    }

    public Delegator(int kind) {
        initByKind(kind);
    }

    public Delegator() {
        initTimeout();
    }

    /**
     * Kind 5 gives a SparseArray, 6 a CopyOnWriteArrayList, 22 a b3.g_2, and 29 the same object as
     * the no-argument constructor. Kind 23 assigns nothing, so delegate stays null. Every other
     * kind gives an e8.v_2 of size 10.
     */
    private void initByKind(int kind) {
        if (kind == 5) {
            this.delegate = new SparseArray();
            return;
        }
        if (kind != 6) {
            if (kind != 22) {
                if (kind != 23) {
                    if (kind != 29) {
                        this.delegate = new e8.v_2(10);
                    } else {
                        TimeUnit timeUnit = TimeUnit.MINUTES;
                        initTimeout();
                    }
                }
            } else {
                this.delegate = new b3.g_2(1);
            }
        } else {
            this.delegate = new CopyOnWriteArrayList();
        }
    }

    private void initTimeout() {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        v8.c_2.g(timeUnit, "timeUnit");
        this.delegate = new ye.l_2(xe.f_2.h);
    }

    /**
     * source is not used. The latch starts at 1, so the first call to L, q or r releases anyone
     * waiting on it, and later calls change nothing.
     */
    public Delegator(p1_2 source) {
        this.delegate = new CountDownLatch(1);
    }

    public Delegator(mc.p_2 output) {
        Charset charset = mc.k0_2.a;
        // A null output fails here with a NullPointerException whose message is "output".
        Objects.requireNonNull(output, "output");
        this.delegate = output;
        // Links output back to this wrapper; writeMessage relies on output.g being set.
        output.g = this;
    }

    public Delegator(le.d_2 value) {
        this.delegate = value;
    }

    public Delegator(SignInHubActivity activity) {
        this.delegate = activity;
    }
}
