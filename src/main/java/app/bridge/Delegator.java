/*
 * Adapts one stored object, kept in delegate, to many callback and codec interfaces; most methods
 * cast delegate to the type they need and forward to it, so which methods work depends on the
 * object a constructor stored, and a mismatched call throws ClassCastException. Remote-store
 * callbacks pass through to the store's field c, and three decoders turn stored proto messages for
 * documents, write batches and listen targets into model objects through a wb.RemoteSerializer.
 * Over a CodedOutputStream the write methods act as a protobuf field writer, and writeGroup hands
 * this same instance to a Schema so nested fields come back through it. An array of
 * SequenceableLoader is treated as one composite loader, and the three task listeners share a
 * one-shot latch. The remaining methods peek tagged headers, manage a listener list, pick loggers,
 * ports and sheet callbacks, or describe a single fixed segment.
 */
package app.bridge;

import android.util.SparseArray;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.encoders.DataEncoder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Timestamp;

import app.tagging.LatchSource;

import core.Query;

import app.media.DocumentsTargetProto;
import app.media.CollectionSelector;
import app.media.CompositeFilterOperator;
import app.media.FieldFilterOperator;
import app.media.FieldFilterProto;
import app.media.Write;
import app.media.FilterTypeCase;
import app.media.FilterProto;
import app.media.UnaryFilterProto;
import app.media.StructuredQueryProto;

import i9.UploadClient;
import i9.ServiceComponent;
import i9.MeasurementService;
import i9.LevelLogger;
import i9.UploadCallback;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kd.ChannelBuilderDefaultPortProvider;

import local.TargetEntry;

import mc.Schema;

import model.MutableDocument;
import model.ResourcePath;
import model.SnapshotVersion;
import model.Subscription;

import mutation.MutationBatch;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import rpc.Status;
import kotlin.jvm.internal.Intrinsics;

public final class Delegator implements SequenceableLoader, DashSegmentIndex, OnSuccessListener, OnFailureListener,
        OnCanceledListener, UploadCallback, n9.ConnectionCallbacks, OnApplyWindowInsetsListener, da.UnidentifiedMarker, kb.CollectionParentIndex, wb.RemoteStoreCallback, sb.UnidentifiedInterface,
        com.google.gson.internal.ObjectConstructor, ChannelBuilderDefaultPortProvider {
    /**
     * Holds the one object that gives this instance its role. It is public and not final, so
     * whatever is stored here at call time decides which methods can succeed.
     */
    public Object delegate;

    /**
     * Accepts any object, and the methods that then work depend on its runtime type. When the
     * argument's static type matches one of the more specific constructors further down, Java
     * picks that overload instead of this one.
     */
    public Delegator(Object obj) {
        this.delegate = obj;
    }

    /**
     * Forwards to the field c of the rb.RemoteStore held in delegate. B, E, o, u, v and w all
     * follow this pattern, so this instance only passes these calls through and adds no state of
     * its own.
     */
    @Override
    public final void B(a3.RemoteStoreEvent value) {
        ((rb.RemoteStore) this.delegate).c.B(value);
    }

    @Override
    public final void E(int number, Status error) {
        ((rb.RemoteStore) this.delegate).c.E(number, error);
    }

    /**
     * Uses delegate as a no-argument Constructor and builds a fresh instance on each call. An
     * InstantiationException is kept as the cause, while for an InvocationTargetException the
     * exception thrown inside the constructor itself becomes the cause, so callers see the real
     * failure.
     */
    @Override
    public final Object construct() {
        try {
            return ((Constructor) this.delegate).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(new StringBuilder("Failed to invoke ").append((Constructor) this.delegate).append(" with no args").toString(), e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(new StringBuilder("Failed to invoke ").append((Constructor) this.delegate).append(" with no args").toString(), e.getTargetException());
        } catch (IllegalAccessException e) {
            // Access failures surface as AssertionError rather than RuntimeException, so a caller
            // that catches only RuntimeException will not intercept them.
            throw new AssertionError(e);
        }
    }

    /**
     * Only types 0, 1 and 2 are decoded; any other type is reported through wd.Assert.E.
     */
    public final MutableDocument decodeMaybeDocument(vb.MaybeDocumentProto maybeDocument) {
        // Branches on the ordinal of the proto's type case. In each of the three handled branches
        // the key goes through a() and the version through d() of the wb.RemoteSerializer in
        // delegate.
        int type = maybeDocument.x().ordinal();
        if (type == 0) {
            vb.NoDocument noDocument = maybeDocument.z();
            boolean committed = maybeDocument.y();
            Subscription key = ((wb.RemoteSerializer) this.delegate).a(noDocument.v());
            SnapshotVersion version = ((wb.RemoteSerializer) this.delegate).d(noDocument.w());
            MutableDocument document = MutableDocument.newNoDocument(key, version);
            // The committed flag can only raise documentState to 2. When it is false, whatever
            // state newNoDocument set is kept.
            if (committed) {
                document.documentState = 2;
            }
            return document;
        }
        if (type != 1) {
            if (type == 2) {
                vb.UnknownDocument unknownDocument = maybeDocument.A();
                Subscription key = ((wb.RemoteSerializer) this.delegate).a(unknownDocument.v());
                SnapshotVersion version = ((wb.RemoteSerializer) this.delegate).d(unknownDocument.w());
                // Type 2 always gets state 2, with type 4 and an empty field set, regardless of any
                // committed flag.
                MutableDocument document = MutableDocument.newInvalid(key);
                document.version = version;
                document.documentType = 4;
                document.data = new HashMap<>();
                document.documentState = 2;
                return document;
            }
            wd.Assert.E("Unknown MaybeDocument %s", maybeDocument);
            // If E ever returns, throw null raises a NullPointerException, so no document is
            // produced for an unknown type.
            throw null;
        }
        hc.DocumentProto documentProto = maybeDocument.w();
        boolean committed = maybeDocument.y();
        Subscription key = ((wb.RemoteSerializer) this.delegate).a(documentProto.x());
        SnapshotVersion version = ((wb.RemoteSerializer) this.delegate).d(documentProto.y());
        // The proto's field map is copied into a new HashMap before conversion, so the document
        // does not get the proto's own map object.
        HashMap fields = new HashMap(documentProto.w());
        MutableDocument document = MutableDocument.newInvalid(key);
        document.convertToFoundDocument(version, fields);
        if (committed) {
            document.documentState = 2;
        }
        return document;
    }

    public final MutationBatch decodeWriteBatch(vb.WriteBatch batch) {
        // Rebuilds a MutationBatch as follows. The batch id comes from u() and the write time from
        // the proto Timestamp's seconds and nanos. The base mutations are decoded one by one with
        // b() in their stored order, and then the main writes are decoded with transform merging.
        int batchId = batch.u();
        Timestamp timestampProto = batch.v();
        ya.Timestamp writeTime = new ya.Timestamp(timestampProto.getSeconds(), timestampProto.getNanos());
        int baseCount = batch.t();
        ArrayList baseMutations = new ArrayList(baseCount);
        for (int i = 0; i < baseCount; i++) {
            baseMutations.add(((wb.RemoteSerializer) this.delegate).b(batch.s(i)));
        }
        ArrayList mutations = new ArrayList(batch.x());
        // The bound is re-read from batch.x() on each pass, and i is also advanced inside the
        // body, so a merged pair uses up two writes. Example: writes [set A, transform A, set B]
        // yield two mutations, A carrying the transforms and B on its own.
        for (int i = 0; i < batch.x(); i++) {
            Write write = batch.w(i);
            int next = i + 1;
            // a following transform write is folded into this write
            if (next < batch.x() && batch.w(next).H()) {
                // The write before a transform must itself report I(); otherwise the assertion
                // fails with the message about a preceding patch or set.
                wd.Assert.K(batch.w(i).I(), "TransformMutation should be preceded by a patch or set mutation");
                Write.Builder builder = Write.L(write);
                Iterator it = batch.w(next).B().t().iterator();
                while (it.hasNext()) {
                    // Each field transform of the following write is appended to the builder's
                    // field F after a call to d(), keeping the transforms in their original order.
                    builder.d();
                    Write.t(builder.F, (hc.FieldTransform) it.next());
                }
                mutations.add(((wb.RemoteSerializer) this.delegate).b(builder.b()));
                // Setting i to next lets the loop's i++ step past the transform write that was
                // just folded in; otherwise that transform would also be decoded as a separate
                // mutation.
                i = next;
            } else {
                mutations.add(((wb.RemoteSerializer) this.delegate).b(write));
            }
        }
        return new MutationBatch(batchId, writeTime, baseMutations, mutations);
    }

    public final TargetEntry decodeListenTarget(vb.Target target) {
        Query queryTarget;
        // The id, both snapshot versions, the resume token and the sequence number are read first
        // and go into the TargetEntry unchanged, whichever target type follows.
        int targetId = target.G();
        SnapshotVersion snapshotVersion = ((wb.RemoteSerializer) this.delegate).d(target.F());
        SnapshotVersion lastVersion = ((wb.RemoteSerializer) this.delegate).d(target.B());
        ByteString resumeToken = target.E();
        long sequenceNumber = target.C();
        int targetType = target.H().ordinal();
        // Ordinal 0 is a query target, rebuilt into a Query from its structured query. Ordinal 1
        // is a documents target, and any other ordinal fails.
        if (targetType == 0) {
            wb.RemoteSerializer serializer = (wb.RemoteSerializer) this.delegate;
            hc.QueryTarget queryProto = target.D();
            String parent = queryProto.v();
            StructuredQueryProto structuredQuery = queryProto.w();
            ResourcePath resource = serializer.c(parent);
            // A resource of length 4 maps to the empty root path; any other resource goes
            // through o().
            ResourcePath path = resource.length() == 4 ? ResourcePath.EMPTY : wb.RemoteSerializer.o(resource);
            String collectionGroup = null;
            // At most one from selector is accepted. When its u() flag is set, the id becomes the
            // collection group and the path stays the parent; otherwise the id is appended to the
            // path. With no selector, collectionGroup stays null.
            int fromCount = structuredQuery.B();
            if (fromCount > 0) {
                wd.Assert.K(fromCount == 1, "StructuredQuery.from with more than one collection is not supported.");
                CollectionSelector from = structuredQuery.A();
                if (from.u()) {
                    collectionGroup = from.v();
                } else {
                    path = (ResourcePath) path.append(from.v());
                }
            } else {
                collectionGroup = null;
            }
            List filters;
            // K() tells whether a filter is present. A composite filter must use AND, and its
            // children are decoded; a single filter is wrapped as a one-element list, so both
            // shapes go through the same loop.
            if (structuredQuery.K()) {
                rb.FilterOperator notEqual = rb.FilterOperator.NOT_EQUAL;
                FilterProto filter = structuredQuery.G();
                rb.FilterOperator equal = rb.FilterOperator.EQUAL;
                List filterList;
                if (filter.y() == FilterTypeCase.COMPOSITE_FILTER) {
                    wd.Assert.K(filter.v().w() == CompositeFilterOperator.AND, "Only AND-type composite filters are supported, got %d",
                            filter.v().w());
                    filterList = filter.v().v();
                } else {
                    filterList = Collections.singletonList(filter);
                }
                ArrayList result = new ArrayList(filterList.size());
                Iterator it = filterList.iterator();
                while (it.hasNext()) {
                    FilterProto subFilter = (FilterProto) it.next();
                    // Within the list, ordinal 0, a composite nested inside the composite, is
                    // rejected; ordinal 1 is a field filter and ordinal 2 a unary filter.
                    int filterType = subFilter.y().ordinal();
                    if (filterType == 0) {
                        wd.Assert.E("Nested composite filters are not supported.");
                        throw null;
                    }
                    if (filterType == 1) {
                        FieldFilterProto fieldFilter = subFilter.x();
                        tb.FieldPath field = tb.FieldPath.l(fieldFilter.w().u());
                        FieldFilterOperator operatorProto = fieldFilter.x();
                        rb.FilterOperator operator;
                        // Maps the operator ordinal to an rb.FilterOperator. Ordinal 0 and any
                        // ordinal above 10 fall to the default case and fail.
                        switch (operatorProto.ordinal()) {
                            case 1:
                                operator = rb.FilterOperator.LESS_THAN;
                                break;
                            case 2:
                                operator = rb.FilterOperator.LESS_THAN_OR_EQUAL;
                                break;
                            case 3:
                                operator = rb.FilterOperator.GREATER_THAN;
                                break;
                            case 4:
                                operator = rb.FilterOperator.GREATER_THAN_OR_EQUAL;
                                break;
                            case 5:
                                operator = equal;
                                break;
                            case 6:
                                operator = notEqual;
                                break;
                            case 7:
                                operator = rb.FilterOperator.ARRAY_CONTAINS;
                                break;
                            case 8:
                                operator = rb.FilterOperator.IN;
                                break;
                            case 9:
                                operator = rb.FilterOperator.ARRAY_CONTAINS_ANY;
                                break;
                            case 10:
                                operator = rb.FilterOperator.NOT_IN;
                                break;
                            default:
                                wd.Assert.E("Unhandled FieldFilter.operator %d", operatorProto);
                                throw null;
                        }
                        // The comparison value is taken as is from y() of the field filter.
                        result.add(rb.FieldFilterPredicate.a(field, operator, fieldFilter.y()));
                    } else if (filterType != 2) {
                        wd.Assert.E("Unrecognized Filter.filterType %d", subFilter.y());
                        throw null;
                    } else {
                        UnaryFilterProto unaryFilter = subFilter.z();
                        tb.FieldPath field = tb.FieldPath.l(unaryFilter.v().u());
                        // Unary ordinals 1 and 2 become EQUAL against UnaryFilterValues.a and UnaryFilterValues.b; ordinals 3
                        // and 4 become NOT_EQUAL against the same two values. Any other ordinal is
                        // rejected.
                        int ordinal = unaryFilter.w().ordinal();
                        if (ordinal == 1) {
                            result.add(rb.FieldFilterPredicate.a(field, equal, tb.UnaryFilterValues.a));
                        } else if (ordinal != 2) {
                            if (ordinal == 3) {
                                result.add(rb.FieldFilterPredicate.a(field, notEqual, tb.UnaryFilterValues.a));
                            } else {
                                if (ordinal != 4) {
                                    wd.Assert.E("Unrecognized UnaryFilter.operator %d", unaryFilter.w());
                                    throw null;
                                }
                                result.add(rb.FieldFilterPredicate.a(field, notEqual, tb.UnaryFilterValues.b));
                            }
                        } else {
                            result.add(rb.FieldFilterPredicate.a(field, equal, tb.UnaryFilterValues.b));
                        }
                    }
                }
                filters = result;
            } else {
                filters = Collections.emptyList();
            }
            List orders;
            // Orders are decoded in their stored sequence, so the query sorts by them in that
            // sequence. With no orders, an immutable empty list is used.
            int orderCount = structuredQuery.E();
            if (orderCount > 0) {
                ArrayList result = new ArrayList(orderCount);
                for (int i = 0; i < orderCount; i++) {
                    hc.OrderProto order = structuredQuery.D(i);
                    tb.FieldPath field = tb.FieldPath.l(order.v().u());
                    int direction = order.u().ordinal();
                    // Direction ordinal 1 gives OrderBy(1, field) and ordinal 2 gives OrderBy(2, field).
                    // Any other ordinal yields null and is rejected just below.
                    rb.OrderBy orderBy = direction != 1 ? direction != 2 ? null : new rb.OrderBy(2, field) : new rb.OrderBy(1, field);
                    if (orderBy == null) {
                        wd.Assert.E("Unrecognized direction %d", order.u());
                        throw null;
                    }
                    result.add(orderBy);
                }
                orders = result;
            } else {
                orders = Collections.emptyList();
            }
            // When I() is false, -1 is passed as the limit; otherwise the wrapped value from C()
            // is used.
            long limit = structuredQuery.I() ? structuredQuery.C().getValue() : -1L;
            // startAt keeps the proto's u() flag as is, while endAt passes its negation. The same
            // flag value therefore gives opposite booleans for the two bounds.
            rb.QueryBound startAt = structuredQuery.J() ? new rb.QueryBound(structuredQuery.F().a(), structuredQuery.F().u()) : null;
            rb.QueryBound endAt = structuredQuery.H() ? new rb.QueryBound(structuredQuery.z().a(), !structuredQuery.z().u()) : null;
            // The query is built from the path, collection group, filters, orders, limit, a null
            // sixth argument and both bounds, each of which may be null.
            queryTarget = new Query(path, collectionGroup, filters, orders, limit, null, startAt, endAt);
        } else {
            if (targetType != 1) {
                wd.Assert.E("Unknown targetType %d", target.H());
                throw null;
            }
            wb.RemoteSerializer serializer = (wb.RemoteSerializer) this.delegate;
            DocumentsTargetProto documents = target.A();
            int count = documents.v();
            // Exactly one document path is required, and the count is checked before the path is
            // read.
            wd.Assert.K(count == 1, "DocumentsTarget contained other than 1 document %d", count);
            ResourcePath resource = serializer.c(documents.u());
            // The same length-4 rule as for query parents applies here, and the path alone then
            // becomes a Query with no collection group and an empty list.
            ResourcePath path = resource.length() == 4 ? ResourcePath.EMPTY : wb.RemoteSerializer.o(resource);
            queryTarget = new Query(path, null, Collections.emptyList());
        }
        // Every target decoded here, query or documents, is tagged with purpose LISTEN.
        return new TargetEntry(queryTarget, targetId, sequenceNumber, TargetEntry.QueryPurpose.LISTEN, snapshotVersion,
                lastVersion, resumeToken);
    }

    /**
     * Encodes through writeJson into a StringWriter. An IOException from the encoder is dropped,
     * and the text written up to that point is returned, which may be empty.
     */
    public final String serializeToString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            writeJson(obj, stringWriter);
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    /**
     * Hands obj and writer to the DataEncoder held in delegate; this method neither flushes nor
     * closes the writer.
     */
    public final void writeJson(Object obj, Writer writer) throws IOException {
        ((DataEncoder) this.delegate).encode(obj, writer);
    }

    /**
     * Peeks consecutive tagged headers from input, using the 10-byte ParsableByteArray in delegate
     * as scratch space. Only the first tag is decoded into metadata, and later tags are only
     * counted. The read position never moves, and afterwards the peek position sits just past the
     * last tag found.
     */
    public final Metadata readTaggedMessage(ExtractorInput input, Id3Decoder.FramePredicate predicate) throws IOException {
        int peekedBytes = 0;
        Metadata metadata = null;
        while (true) {
            try {
                // An EOFException while peeking the 10-byte header ends the scan, as though no
                // more tags followed.
                input.peekFully(((ParsableByteArray) this.delegate).getData(), 0, 10);
            } catch (EOFException e) {
                break;
            }
            ((ParsableByteArray) this.delegate).setPosition(0);
            // stop at the first header that is not "ID3"
            if (((ParsableByteArray) this.delegate).readUnsignedInt24() != 4801587) {
                break;
            }
            ((ParsableByteArray) this.delegate).skipBytes(3);
            // After three more header bytes are skipped, the size field is read; it excludes the
            // 10-byte header, so 10 is added. Example: a size field of 100 gives a tagSize of 110.
            int tagSize = ((ParsableByteArray) this.delegate).readSynchSafeInt() + 10;
            if (metadata == null) {
                byte[] data = new byte[tagSize];
                // The header already in the scratch buffer is copied to the front of data, so the
                // decoder receives the whole tag, header plus body, in one array of length
                // tagSize.
                System.arraycopy(((ParsableByteArray) this.delegate).getData(), 0, data, 0, 10);
                input.peekFully(data, 10, tagSize - 10);
                metadata = new Id3Decoder(predicate).decode(data, tagSize);
            } else {
                // Later tags are stepped over without being decoded, so a null result means no tag
                // was found, not that a tag was empty.
                input.advancePeekPosition(tagSize - 10);
            }
            // Totals every tag found: bodies of 100 and 50 give 110 + 60 = 170, and that total is
            // passed to advancePeekPosition() after the loop.
            peekedBytes += tagSize;
        }
        // resetPeekPosition goes back to where peeking began, so advancing by the running total
        // lands exactly after the last tag scanned.
        input.resetPeekPosition();
        input.advancePeekPosition(peekedBytes);
        return metadata;
    }

    public final void removeListener(BandwidthMeter.EventListener listener) {
        // The CopyOnWriteArrayList iterator works on a snapshot, so removing inside the loop is
        // allowed. Every holder whose b is this exact listener object, compared by identity, is
        // marked c = true and removed, including duplicates.
        Iterator it = ((CopyOnWriteArrayList) this.delegate).iterator();
        while (it.hasNext()) {
            d8.HandlerAndListener holder = (d8.HandlerAndListener) it.next();
            if (holder.b == listener) {
                holder.c = true;
                ((CopyOnWriteArrayList) this.delegate).remove(holder);
            }
        }
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.delegate;
        // Stores the double's raw 64-bit pattern in a fixed 8-byte field, so NaN bit patterns are
        // written exactly as they are.
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.delegate).writeUInt32(fieldNumber, value);
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.delegate;
        // Stores the float's raw 32-bit pattern in a fixed 4-byte field, with the same exact-bits
        // rule as writeDouble.
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * The schema writes the message fields between the two writeTag calls, with 3 (start group)
     * before and 4 (end group) after. Keep the three calls in this order.
     */
    public final void writeGroup(int fieldNumber, Object value, Schema schema) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.delegate;
        AbstractMessageLite message = (AbstractMessageLite) value;
        output.writeTag(fieldNumber, 3);
        // The schema is handed this Delegator, so nested fields are written back through these
        // methods.
        schema.f(message, this);
        output.writeTag(fieldNumber, 4);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.delegate).writeUInt64(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.delegate).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.delegate).writeFixed64(fieldNumber, value);
    }

    /**
     * Example of the zigzag mapping: -1 becomes 1 and 1 becomes 2, so small values of either sign
     * stay short as varints.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // zigzag encoding
        ((CodedOutputStream) this.delegate).writeUInt32(fieldNumber, (value >> 31) ^ (value << 1));
    }

    /**
     * encodeZigZag64 applies the same sign-folding mapping to 64-bit values before the varint
     * write.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.delegate).writeUInt64(fieldNumber, CodedOutputStream.encodeZigZag64(value));
    }

    /**
     * Picks one of the loggers from K() of the MeasurementService, based on level and the two
     * flags. primary is tested before secondary, so it wins when both are true. Example: level 5
     * with secondary set picks M, while level 3 and any level outside 1 to 5 pick P.
     */
    public final void logEvent(int level, String message, List args, boolean primary, boolean secondary) {
        LevelLogger logger;
        int index = level - 1;
        if (index == 0) {
            logger = ((MeasurementService) ((ServiceComponent) this.delegate).E).K().Q;
        } else if (index == 1) {
            if (primary) {
                logger = ((MeasurementService) ((ServiceComponent) this.delegate).E).K().K;
            } else if (secondary) {
                logger = ((MeasurementService) ((ServiceComponent) this.delegate).E).K().J;
            } else {
                logger = ((MeasurementService) ((ServiceComponent) this.delegate).E).K().L;
            }
        } else if (index == 3) {
            logger = ((MeasurementService) ((ServiceComponent) this.delegate).E).K().R;
        } else if (index != 4) {
            logger = ((MeasurementService) ((ServiceComponent) this.delegate).E).K().P;
        } else if (primary) {
            logger = ((MeasurementService) ((ServiceComponent) this.delegate).E).K().N;
        } else if (secondary) {
            logger = ((MeasurementService) ((ServiceComponent) this.delegate).E).K().M;
        } else {
            logger = ((MeasurementService) ((ServiceComponent) this.delegate).E).K().O;
        }
        // Only one, two or three arguments are passed to the matching overload. With zero or more
        // than three, b(message) logs the message alone and the arguments are not logged.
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

    /**
     * This and the other DashSegmentIndex methods here describe one fixed segment: number 0, a
     * count of 1, a start time of 0, a duration equal to the second argument, and the RangedUri in
     * delegate for any segment number.
     */
    @Override
    public final long getFirstSegmentNum() {
        return 0L;
    }

    /**
     * onFailure, onCanceled and onSuccess each count down the latch in delegate. The outcome,
     * value and exception are not kept, so a waiter learns only that the task finished.
     */
    @Override
    public final void onFailure(Exception e) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final long getSegmentCount(long value) {
        return 1L;
    }

    @Override
    public final long getAvailableSegmentCount(long first, long second) {
        return 1L;
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((CodedOutputStream) this.delegate).writeBool(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        ((CodedOutputStream) this.delegate).writeBytes(fieldNumber, value);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.delegate).writeInt32(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.delegate).writeUInt64(fieldNumber, value);
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.delegate).writeEnum(fieldNumber, value);
    }

    /**
     * Writes the message as a length-delimited field through CodedOutputStream.writeMessage, not
     * through the schema-driven path that writeGroup uses.
     */
    public final void writeMessage(int fieldNumber, Object value, Schema schema) throws IOException {
        ((CodedOutputStream) this.delegate).writeMessage(fieldNumber, (AbstractMessageLite) value);
    }

    @Override
    public final long getTimeUs(long value) {
        return 0L;
    }

    /**
     * Passes the cause straight to the n9.ConnectionCallbacks held in delegate; onConnected
     * forwards the same way.
     */
    @Override
    public final void f(int cause) {
        ((n9.ConnectionCallbacks) this.delegate).f(cause);
    }

    public final void writeRawInt(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.delegate).writeUInt32(fieldNumber, value);
    }

    @Override
    public final long getSegmentNum(long first, long second) {
        return 0L;
    }

    public final void writeRawLong(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.delegate).writeUInt64(fieldNumber, value);
    }

    @Override
    public final long getDurationUs(long first, long second) {
        return second;
    }

    /**
     * Passes all five arguments, unchanged and in the same order, to h() of the UploadClient in
     * delegate.
     */
    @Override
    public final void m(String name, int code, Throwable error, byte[] data, Map map) {
        ((UploadClient) this.delegate).h(name, code, error, data, map);
    }

    @Override
    public final long getFirstAvailableSegmentNum(long first, long second) {
        return 0L;
    }

    @Override
    public final void onConnected() {
        ((n9.ConnectionCallbacks) this.delegate).onConnected();
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final long getNextSegmentAvailableTimeUs(long first, long second) {
        return -9223372036854775807L;
    }

    @Override
    public final RangedUri getSegmentUrl(long value) {
        return (RangedUri) this.delegate;
    }

    /**
     * Returns true as soon as one wrapped loader is loading; an empty array gives false.
     */
    @Override
    public final boolean isLoading() {
        for (SequenceableLoader loader : (SequenceableLoader[]) this.delegate) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final List b(String key) {
        // Returns a new list copied from the HashSet stored under key in the index's map a, so the
        // caller may change it without touching the index. A missing key gives an immutable empty
        // list.
        HashSet set = ((b3.MemoryCollectionParentIndex) this.delegate).a.get(key);
        return set != null ? new ArrayList(set) : Collections.emptyList();
    }

    @Override
    public final long getNextLoadPositionUs() {
        // Long.MIN_VALUE from a loader is left out of the minimum. If every loader reports it, or
        // the array is empty, MIN_VALUE is returned. Example: 5000, MIN_VALUE and 3000 give 3000.
        long min = Long.MAX_VALUE;
        for (SequenceableLoader loader : (SequenceableLoader[]) this.delegate) {
            long next = loader.getNextLoadPositionUs();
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
    public final long getBufferedPositionUs() {
        // Same rule as getNextLoadPositionUs(), applied to getBufferedPositionUs().
        long min = Long.MAX_VALUE;
        for (SequenceableLoader loader : (SequenceableLoader[]) this.delegate) {
            long buffered = loader.getBufferedPositionUs();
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
    public final boolean continueLoading(long positionUs) {
        // Repeats passes until no loader advances or getNextLoadPositionUs() reports MIN_VALUE. Returns true if any
        // pass made progress.
        boolean madeProgress = false;
        while (true) {
            // Each pass calls the loaders whose next position equals the overall minimum, plus any
            // whose next position is at or before positionUs. Example: loaders at 100 and 300 with
            // positionUs 200 gives a pass that calls only the first.
            long minNextTime = getNextLoadPositionUs();
            if (minNextTime != Long.MIN_VALUE) {
                boolean progressed = false;
                for (SequenceableLoader loader : (SequenceableLoader[]) this.delegate) {
                    long next = loader.getNextLoadPositionUs();
                    if (next == minNextTime || (next != Long.MIN_VALUE && next <= positionUs)) {
                        // Because |= on booleans does not short-circuit, every matching loader is
                        // still called after an earlier one returns true.
                        progressed |= loader.continueLoading(positionUs);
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
    public final gb.ImmutableSortedSet o(int number) {
        return ((rb.RemoteStore) this.delegate).c.o(number);
    }

    @Override
    public final void u(rb.OnlineState state) {
        ((rb.RemoteStore) this.delegate).c.u(state);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        // Forwards positionUs to every wrapped loader, in array order.
        for (SequenceableLoader loader : (SequenceableLoader[]) this.delegate) {
            loader.reevaluateBuffer(positionUs);
        }
    }

    @Override
    public final void v(int number, Status error) {
        ((rb.RemoteStore) this.delegate).c.v(number, error);
    }

    @Override
    public final void w(a3.RemoteStoreEvent value) {
        ((rb.RemoteStore) this.delegate).c.w(value);
    }

    /**
     * Always reports true, regardless of delegate.
     */
    @Override
    public final boolean isExplicit() {
        return true;
    }

    @Override
    public final int l() {
        // Returns the port for the builder's mode o: ordinal 0 gives 443 and ordinal 1 gives 80.
        // Any other value throws an AssertionError that names the mode.
        ld.OkHttpChannelBuilder builder = (ld.OkHttpChannelBuilder) this.delegate;
        int mode = builder.o.ordinal();
        if (mode == 0) {
            return 443;
        }
        if (mode == 1) {
            return 80;
        }
        throw new AssertionError(builder.o.name() + " not handled");
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Runs on each insets change. The previous callback in N, if any, is detached from G
        // first, so at most one callback from this path stays attached. A new one is then built
        // from J and the new insets, stored in N and attached, and the same insets object is
        // returned.
        BottomSheetBehavior.BottomSheetCallback callback = ((s9.EdgeToEdgeBottomSheetDialog) this.delegate).N;
        if (callback != null) {
            ((s9.EdgeToEdgeBottomSheetDialog) this.delegate).G.removeBottomSheetCallback(callback);
        }
        s9.EdgeToEdgeBottomSheetDialog dialog = (s9.EdgeToEdgeBottomSheetDialog) this.delegate;
        dialog.N = new s9.EdgeToEdgeCallback(dialog.J, insets);
        ((s9.EdgeToEdgeBottomSheetDialog) this.delegate).G.addBottomSheetCallback(((s9.EdgeToEdgeBottomSheetDialog) this.delegate).N);
        return insets;
    }

    /**
     * See initByKind for which object each kind stores.
     */
    public Delegator(int kind) {
        initByKind(kind);
    }

    /**
     * Stores the RealConnectionPool that initTimeout builds.
     */
    public Delegator() {
        initTimeout();
    }

    /**
     * Kind 5 gives a SparseArray, 6 a CopyOnWriteArrayList, 22 a b3.MemoryCollectionParentIndex, and 29 the same object as
     * the no-argument constructor. Kind 23 assigns nothing, so delegate stays null. Every other
     * kind gives a ParsableByteArray of size 10.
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
                        this.delegate = new ParsableByteArray(10);
                    } else {
                        TimeUnit timeUnit = TimeUnit.MINUTES;
                        initTimeout();
                    }
                }
            } else {
                this.delegate = new b3.MemoryCollectionParentIndex(1);
            }
        } else {
            this.delegate = new CopyOnWriteArrayList();
        }
    }

    /**
     * Builds the pool on the shared TaskRunner.INSTANCE, with 5 as the idle-connection limit and a
     * keep-alive of 5 minutes, and stores it in delegate, replacing any earlier value.
     */
    private void initTimeout() {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        this.delegate = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, timeUnit);
    }

    /**
     * source is not used. The latch starts at 1, so the first call to onFailure, onCanceled or
     * onSuccess releases anyone waiting on it, and later calls change nothing.
     */
    public Delegator(LatchSource source) {
        this.delegate = new CountDownLatch(1);
    }

    /**
     * A null stream fails here, with a NullPointerException whose message is output, so the write
     * methods can cast delegate without their own null checks.
     */
    public Delegator(CodedOutputStream output) {
        Objects.requireNonNull(output, "output");
        this.delegate = output;
    }

    /**
     * This constructor and the next one only store their argument; they give callers with these
     * static types an exact overload.
     */
    public Delegator(le.UnidentifiedValue value) {
        this.delegate = value;
    }

    public Delegator(SignInHubActivity activity) {
        this.delegate = activity;
    }
}
