package app.misc;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import cache.TargetCache;

import callbacks.Callback;

import check.Preconditions;

import app.tagging.SafeIterator;

import collection.ArraySortedMap;
import collection.ImmutableSortedMap;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.reflect.TypeToken;

import core.Query;

import crypto.AppUtils;

import curve.PartialPoint;

import events.EventSource;

import http.ExecutorCallbackCall;

import inject.ViewModelComponentBuilder;

import okhttp3.Interceptor;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

import listeners.ForwardingListener;

import local.BindingCursorFactory;
import local.DocumentCache;
import local.IndexManager;
import local.KeyReference;
import local.MemoryMutationQueue;
import local.MutationQueue;
import local.Persistence;
import local.ReferenceDelegate;
import local.ReferenceSet;
import local.TargetEntry;

import model.BasePath;
import model.Document;
import model.DocumentCollections;
import model.MutableDocument;
import model.ResourcePath;
import model.SnapshotVersion;
import model.Subscription;

import mutation.FieldMask;
import mutation.Mutation;
import mutation.MutationBatch;
import mutation.PatchMutation;

import proto.EncoderContext;

import records.Item;

import resources.ResourceLoader;

import retrofit2.Call;
import retrofit2.CallAdapter;

import rpc.Attributes;
import rpc.ResolutionResult;
import rpc.ServiceConfig;
import rpc.Status;
import rpc.StatusDetails;
import rpc.SubchannelArgs;

import settings.Settings;

import spec.Specification;
import spec.SpecificationListener;
import spec.SpecificationSnapshot;

import sqlite.RowConsumer;
import sqlite.RowFunction;

import viewmodel.InjectingViewModelFactory;

/**
 * Holder whose three slots are interpreted according to {@code kind}.
 */
public class VariantHolder implements SectionReader, ReferenceDelegate, ObjectConstructor, CallAdapter, Cloneable {
    public int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public VariantHolder(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public VariantHolder(int variantKind) {
        this.kind = variantKind;
        // Kinds 6 and 7 get the three ten-element long arrays. Every other value goes to the
        // switch, where anything other than 17, 18 or 19 gets two empty Items and an empty list.
        if (variantKind != 6 && variantKind != 7) {
            switch (variantKind) {
                case 17:
                    this.secondary = Attributes.EMPTY;
                    // The outer dimension is zero, so this is an empty Object[][] with no
                    // rows. It is stored with that type because buildStructure casts the third
                    // slot to Object[][].
                    this.tertiary = (Object[][]) Array.newInstance(Object.class, new int[]{0, 2});
                    return;
                case 18:
                    this.secondary = Attributes.EMPTY;
                    return;
                case 19:
                    this.primary = Collections.emptyList();
                    this.secondary = Attributes.EMPTY;
                    return;
                default:
                    this.primary = new Item("", 0L, null);
                    this.secondary = new Item("", 0L, null);
                    this.tertiary = new ArrayList<>();
                    return;
            }
        }
        // Three coordinate arrays of ten limbs each
        this.primary = new long[10];
        this.secondary = new long[10];
        this.tertiary = new long[10];
    }

    public VariantHolder(EventSource source, Callback callback) {
        this.kind = 8;
        this.primary = callback;
        this.secondary = source;
        // The listener is built around this holder and added to the source's registry, so the
        // source keeps the holder reachable for as long as the listener stays registered.
        ForwardingListener listener = new ForwardingListener(this, 1);
        this.tertiary = listener;
        source.listeners.add(listener);
    }

    public VariantHolder(String name, ResourceLoader loader, Settings settings) {
        this.kind = 4;
        this.tertiary = name;
        this.primary = loader;
        this.secondary = settings;
    }

    public VariantHolder(Item item) {
        this.kind = 5;
        this.primary = item;
        // The second slot starts as a clone of the item and the list starts empty. clone() relies
        // on this when it rebuilds a kind 5 holder through this constructor.
        this.secondary = item.clone();
        this.tertiary = new ArrayList<>();
    }

    public VariantHolder(Persistence persistence) {
        this.kind = 12;
        this.secondary = persistence;
    }

    public VariantHolder(Specification spec, SpecificationListener listener) {
        this.kind = 2;
        this.secondary = spec;
        this.tertiary = listener;
        // The snapshot reads the specification's fields once, at construction, and is not
        // refreshed afterwards.
        this.primary = new SpecificationSnapshot(spec.name, spec.version, spec.source, spec.target, spec.start,
                spec.end, spec.offset, spec.length, spec.count, spec.flags, spec.tag, spec.extras);
    }

    public VariantHolder(Status status, Object value, StatusDetails details, AppUtils utils) {
        this(status, value, details);
    }

    public VariantHolder(String sampleMimeType) {
        this.kind = 0;
        this.primary = new Format.Builder().setSampleMimeType(sampleMimeType).build();
    }

    public VariantHolder(Status status, Object value, StatusDetails details) {
        this.kind = 16;
        Objects.requireNonNull(status, "status");
        this.primary = status;
        this.secondary = value;
        this.tertiary = details;
    }

    public VariantHolder(ExtractorsFactory factory) {
        this.kind = 1;
        this.primary = factory;
    }

    public VariantHolder(CallAdapter.Factory factory, Type type, Executor executor) {
        this.kind = 21;
        this.tertiary = factory;
        this.primary = type;
        this.secondary = executor;
    }

    public VariantHolder(VariantHolder other) {
        this.kind = 7;
        // Each array is copied, so the new holder shares no limbs with other. All three of other's
        // slots must hold long[], or the casts throw ClassCastException.
        this.primary = Arrays.copyOf((long[]) other.primary, 10);
        this.secondary = Arrays.copyOf((long[]) other.secondary, 10);
        this.tertiary = Arrays.copyOf((long[]) other.tertiary, 10);
    }

    public VariantHolder(PartialPoint partial) {
        // this(7) allocates the three arrays first, because multiply writes its result into them.
        this(7);
        AppUtils.multiply((long[]) this.primary, (long[]) partial.point.primary, partial.t);
        long[] target = (long[]) this.secondary;
        VariantHolder point = partial.point;
        AppUtils.multiply(target, (long[]) point.secondary, (long[]) point.tertiary);
        AppUtils.multiply((long[]) this.tertiary, (long[]) partial.point.tertiary, partial.t);
    }

    public VariantHolder(Executor executor) {
        this.kind = 9;
        this.secondary = new ArrayList<>();
        this.tertiary = new ArrayList<>();
        this.primary = executor;
    }

    public VariantHolder(TypeToken typeInfo, Class rawType) {
        this.kind = 14;
        this.tertiary = typeInfo;
        this.secondary = rawType;
        UnsafeAllocator allocator;
        // Try sun.misc.Unsafe first, then the platform serialization hooks, else a failing allocator
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field declaredField = unsafeClass.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            Object unsafe = declaredField.get(null);
            Method method = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeAllocator() {
                @Override
                public <T> T newInstance(Class<T> c) throws Exception {
                    return (T) method.invoke(unsafe, c);
                }
            };
        } catch (Exception e) {
            try {
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                declaredMethod.setAccessible(true);
                // The constructor id is looked up once, for Object, and the allocator reuses it
                // for every class it creates.
                int constructorId = (Integer) declaredMethod.invoke(null, Object.class);
                Method newInstanceMethod = ObjectStreamClass.class
                        .getDeclaredMethod("newInstance", Class.class, int.class);
                newInstanceMethod.setAccessible(true);
                allocator = new UnsafeAllocator() {
                    @Override
                    public <T> T newInstance(Class<T> c) throws Exception {
                        return (T) newInstanceMethod.invoke(null, c, constructorId);
                    }
                };
            } catch (Exception streamClassError) {
                try {
                    Method declaredMethod = ObjectInputStream.class
                            .getDeclaredMethod("newInstance", Class.class, Class.class);
                    declaredMethod.setAccessible(true);
                    allocator = new UnsafeAllocator() {
                        @Override
                        public <T> T newInstance(Class<T> c) throws Exception {
                            return (T) declaredMethod.invoke(null, c, Object.class);
                        }
                    };
                } catch (Exception inputStreamError) {
                    allocator = new UnsafeAllocator() {
                        @Override
                        public <T> T newInstance(Class<T> c) {
                            throw new UnsupportedOperationException("Cannot allocate " + c);
                        }
                    };
                }
            }
        }
        // The allocator is chosen once per holder. construct() reuses it for every instance.
        this.primary = allocator;
    }

    public VariantHolder(SQLiteDatabase database, String sql) {
        this.kind = 13;
        this.primary = database;
        this.secondary = sql;
    }

    public VariantHolder() {
        this(6);
    }

    public VariantHolder(Queue queue, BufferedReader reader) {
        this.kind = 3;
        this.secondary = queue;
        this.primary = reader;
    }

    /**
     * Only the first row is passed to the consumer. The result is 1 if there was a row and 0 if
     * not, and the cursor is closed on both the normal and the throwing path.
     */
    public final int consumeFirstRow(RowConsumer consumer) {
        Cursor cursor = null;
        int rows;
        try {
            // If openCursor throws, cursor is still null. That is why the catch checks for null
            // before closing.
            cursor = openCursor();
            if (cursor.moveToFirst()) {
                consumer.accept(cursor);
                rows = 1;
            } else {
                rows = 0;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return rows;
    }

    public final Object mapFirstRow(RowFunction function) {
        Cursor cursor = null;
        Object result;
        try {
            cursor = openCursor();
            result = cursor.moveToFirst() ? function.apply(cursor) : null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return result;
    }

    /**
     * Passes every row to the consumer and returns how many rows were visited. Try-with-resources
     * closes the cursor even if the consumer throws.
     */
    public final int forEachRow(RowConsumer consumer) {
        try (Cursor cursor = openCursor()) {
            int rows = 0;
            while (cursor.moveToNext()) {
                rows++;
                consumer.accept(cursor);
            }
            return rows;
        }
    }

    /**
     * Throws AssertionError if no matching method resolves, or if the resolved method cannot be
     * accessed. Exceptions thrown by the invoked method reach the caller as
     * InvocationTargetException.
     */
    public final Object invokeMethod(Object consumer, Object... args) throws InvocationTargetException {
        Method removeNode = resolveMethod(consumer.getClass());
        if (removeNode == null) {
            throw new AssertionError(new StringBuilder("Method ").append((String) this.secondary)
                    .append(" not supported for object ").append(consumer).toString());
        }
        try {
            return removeNode.invoke(consumer, args);
        } catch (IllegalAccessException e) {
            AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + removeNode);
            assertionError.initCause(e);
            throw assertionError;
        }
    }

    /**
     * The third slot holds a single lookahead token. Queued tokens are taken first and are used as
     * they are. Lines read from the reader are trimmed, and blank lines are skipped.
     */
    public final boolean hasNextToken() throws IOException {
        if (this.tertiary != null) {
            return true;
        }
        String readLine;
        if (((Queue) this.secondary).isEmpty()) {
            String trimmed;
            do {
                readLine = ((BufferedReader) this.primary).readLine();
                this.tertiary = readLine;
                // At end of input the third slot is left null and false is returned, so later
                // calls read from the reader again.
                if (readLine == null) {
                    return false;
                }
                trimmed = readLine.trim();
                this.tertiary = trimmed;
            } while (trimmed.isEmpty());
            return true;
        }
        readLine = (String) ((Queue) this.secondary).poll();
        // A null element in the queue fails here with NullPointerException instead of being
        // treated as the end of input.
        Objects.requireNonNull(readLine);
        this.tertiary = readLine;
        return true;
    }

    public final ViewModelProvider.Factory newViewModelFactory(SavedStateRegistryOwner savedStateRegistryOwner, Bundle arguments,
            ViewModelProvider.Factory factory) {
        // A default factory is built from the Application in the first slot only when the caller
        // passes none.
        if (factory == null) {
            factory = new SavedStateViewModelFactory((Application) primary, savedStateRegistryOwner, arguments);
        }
        return new InjectingViewModelFactory(savedStateRegistryOwner, arguments, (Set) secondary, factory,
                (ViewModelComponentBuilder) tertiary);
    }

    /**
     * Every batch returned for the map's keys is applied, in list order, to every document in the
     * map, changing those documents in place. The results are then collected into a sorted map. An
     * empty map gives an empty result.
     */
    public final ImmutableSortedMap buildFieldFilter(Map map) {
        ImmutableSortedMap empty = DocumentCollections.EMPTY;
        List newArrayList = ((MutationQueue) secondary).batchesAffectingKeys(map.keySet());
        for (Map.Entry value : (Set<Map.Entry>) map.entrySet()) {
            for (MutationBatch batch : (List<MutationBatch>) newArrayList) {
                batch.applyToLocalView((MutableDocument) value.getValue());
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            empty = empty.insert((Subscription) entry.getKey(), (Document) entry.getValue());
        }
        return empty;
    }

    /**
     * Returns null when no name is set. When a return type is set in the first slot, a found
     * method whose return type is not assignable to it is also rejected with null.
     */
    public final Method resolveMethod(Class clientIntent) {
        String str = (String) this.secondary;
        Method findPublicMethod = null;
        if (str != null && (findPublicMethod = findPublicMethod(clientIntent, str, (Class[]) this.tertiary)) != null) {
            Class type = (Class) this.primary;
            if (!(type == null || type.isAssignableFrom(findPublicMethod.getReturnType()))) {
                return null;
            }
        }
        return findPublicMethod;
    }

    /**
     * The input is replaced on every call, but an extractor is chosen and initialised only on the
     * first call. A single extractor is used without sniffing.
     */
    public final void sniffExtractor(DataReader dataSourceContext, Uri query, Map requestHeaders, long availablePlugins,
            long isoFileUri, ExtractorOutput response) throws IOException {
        DefaultExtractorInput input = new DefaultExtractorInput(dataSourceContext, availablePlugins, isoFileUri);
        this.tertiary = input;
        if (this.secondary != null) {
            return;
        }
        Extractor[] extractors = ((ExtractorsFactory) this.primary).createExtractors(query, requestHeaders);
        if (extractors.length == 1) {
            this.secondary = extractors[0];
        } else {
            for (int i = 0; i < extractors.length; i++) {
                Extractor nalBuf = extractors[i];
                try {
                    if (nalBuf.sniff(input)) {
                        this.secondary = nalBuf;
                        break;
                    }
                } catch (EOFException e) {
                    // Too little data for this extractor; try the next one
                } finally {
                    // After each attempt, either an extractor has been picked or the read position
                    // must still be at the start offset. The peek position is reset so the next
                    // extractor sniffs from the same place. The finally block also runs when break
                    // leaves the loop.
                    Assertions.checkState(this.secondary != null || input.getPosition() == availablePlugins);
                    input.resetPeekPosition();
                }
            }
            // When nothing matches, the message lists the tried extractors, for example "None of
            // the available extractors (A, B) could read the stream."
            if (this.secondary == null) {
                int sdkInt = Util.SDK_INT;
                StringBuilder stringBuilder = new StringBuilder();
                for (int extractorIndex = 0; extractorIndex < extractors.length; extractorIndex++) {
                    stringBuilder.append(extractors[extractorIndex].getClass().getSimpleName());
                    if (extractorIndex < extractors.length - 1) {
                        stringBuilder.append(", ");
                    }
                }
                String paidHeader = stringBuilder.toString();
                StringBuilder failureMessage = new StringBuilder(paidHeader.length() + 58);
                failureMessage.append("None of the available extractors (");
                failureMessage.append(paidHeader);
                failureMessage.append(") could read the stream.");
                Objects.requireNonNull(query);
                throw new UnrecognizedInputFormatException(failureMessage.toString(), query);
            }
        }
        ((Extractor) this.secondary).init(response);
    }

    /**
     * Returns null when no method resolves or when it cannot be accessed. A RuntimeException from
     * the target is rethrown unchanged, and any other throwable is wrapped in AssertionError.
     */
    public final Object invokeOptional(Object consumer, Object... args) {
        try {
            Method removeNode = resolveMethod(consumer.getClass());
            if (removeNode != null) {
                try {
                    return removeNode.invoke(consumer, args);
                } catch (IllegalAccessException e) {
                }
            }
            return null;
        } catch (InvocationTargetException invocationError) {
            InvocationTargetException invocationTargetException = invocationError;
            Throwable targetException = invocationTargetException.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Same unwrapping as invokeOptional, except that an unresolved or inaccessible method still
     * throws AssertionError.
     */
    public final Object invokeWrapped(Object consumer, Object... args) {
        try {
            return invokeMethod(consumer, args);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * True when the query returns no rows. Only the first row is fetched.
     */
    public final boolean isTableEmpty() {
        Cursor cursor = null;
        boolean moveToFirst;
        try {
            cursor = openCursor();
            moveToFirst = cursor.moveToFirst();
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return !moveToFirst;
    }

    @Override
    public final Object construct() {
        try {
            return ((UnsafeAllocator) this.primary).newInstance((Class) this.secondary);
        } catch (Exception e) {
            throw new RuntimeException(
                    new StringBuilder("Unable to create instance of ")
                            .append((Class) this.secondary)
                            .append(". Registering an InstanceCreator or a TypeAdapter for ")
                            .append("this type, or adding a no-args constructor may fix this problem.")
                            .toString(),
                    e);
        }
    }

    /**
     * A key counts as referenced if the target cache, any mutation queue, or the optional pin set
     * in the first slot holds it.
     */
    public final boolean isInIndex(Subscription key) {
        if (((Persistence) this.secondary).targetCache.references.containsKey(key)) {
            return true;
        }
        boolean z = false;
        for (Object values : ((Persistence) this.secondary).mutationQueues.values()) {
            MemoryMutationQueue queue = (MemoryMutationQueue) values;
            Objects.requireNonNull(queue);
            KeyReference reference = new KeyReference(key, 0);
            // This seeks to (key, 0) and checks only the first reference found. It relies on the
            // queue's references being ordered by key first.
            SafeIterator iterator = (SafeIterator) queue.references.iteratorFrom(reference);
            if ((!iterator.hasNext() ? false : ((KeyReference) iterator.next()).key.equals(key))) {
                z = true;
                break;
            }
        }
        if (z) {
            return true;
        }
        ReferenceSet pins = (ReferenceSet) this.primary;
        if (pins != null && pins.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * Consumes the lookahead token, so the next call moves on. At end of input it throws
     * NoSuchElementException.
     */
    public final String nextToken() throws IOException {
        if (hasNextToken()) {
            String str = (String) this.tertiary;
            this.tertiary = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    public final VariantHolder withAddresses(List list) {
        boolean u = !list.isEmpty();
        if (!u) {
            throw new IllegalArgumentException("addrs is empty");
        }
        // Copies the list, so later changes to the caller's list do not reach the stored
        // addresses.
        this.primary = Collections.unmodifiableList(new ArrayList<>(list));
        return this;
    }

    public final Cursor openCursor() {
        Object cursorFactory = this.tertiary;
        // When withArgs has set a cursor factory, the query runs through it. Otherwise the query
        // runs with no bound arguments.
        if (cursorFactory != null) {
            return ((SQLiteDatabase) this.primary).rawQueryWithFactory((SQLiteDatabase.CursorFactory) cursorFactory, (String) this.secondary, null, null);
        }
        return ((SQLiteDatabase) this.primary).rawQuery((String) this.secondary, null);
    }

    /**
     * startTrack must run first, because it fills the second and third slots.
     */
    @Override
    public final void writeSample(ParsableByteArray buffer) {
        Assertions.checkNotNull((TimestampAdjuster) this.secondary);
        int sdkInt = Util.SDK_INT;
        TimestampAdjuster input = (TimestampAdjuster) this.secondary;
        long sampleTimeUs;
        // The adjuster reads its last timestamp and its offset under its own lock, so both come
        // from the same state.
        sampleTimeUs = input.getLastAdjustedTimestampUs();
        long offsetUs = ((TimestampAdjuster) this.secondary).getTimestampOffsetUs();
        // If either time equals the sentinel, the sample is dropped and nothing is written.
        if (!(sampleTimeUs == -9223372036854775807L || offsetUs == -9223372036854775807L)) {
            Format format = (Format) this.primary;
            // A new format is emitted only when the offset has changed, and it is then kept for
            // later comparisons.
            if (offsetUs != format.subsampleOffsetUs) {
                Format updated = format.buildUpon().setSubsampleOffsetUs(offsetUs).build();
                this.primary = updated;
                ((TrackOutput) this.tertiary).format(updated);
            }
            // The whole unread part of the buffer, limit minus position, is written as one sample.
            int sampleSize = buffer.bytesLeft();
            ((TrackOutput) this.tertiary).sampleData(buffer, sampleSize);
            ((TrackOutput) this.tertiary).sampleMetadata(sampleTimeUs, 1, sampleSize, 0, null);
        }
    }

    @Override
    public final void startTrack(TimestampAdjuster input, ExtractorOutput useCallback, TrackIdGenerator cacheControl) {
        this.secondary = input;
        cacheControl.generateNewId();
        this.tertiary = useCallback.track(cacheControl.getTrackId(), 5);
        ((TrackOutput) this.tertiary).format((Format) this.primary);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Kind 5 gets a deep copy: the item and every listed item are cloned. All other kinds use
        // Object.clone, which shares the slot objects.
        switch (this.kind) {
            case 5: {
                VariantHolder copy = new VariantHolder(((Item) this.primary).clone());
                for (Item item : (List<Item>) this.tertiary) {
                    ((List) copy.tertiary).add(item.clone());
                }
                return copy;
            }
            default:
                return super.clone();
        }
    }

    @Override
    public final void flushPending() {
        // Each pending key that is no longer referenced anywhere is removed from the document
        // cache.
        DocumentCache cache = ((Persistence) this.secondary).documentCache;
        for (Subscription next : (Set<Subscription>) this.tertiary) {
            if (!isInIndex(next)) {
                cache.remove(next);
            }
        }
        // The pending set is dropped, so reset() must run before keys are added again. Otherwise
        // the next add throws NullPointerException.
        this.tertiary = null;
    }

    @Override
    public final void toggleKey(Subscription key) {
        // Referenced keys leave the pending set, and unreferenced keys join it.
        if (isInIndex(key)) {
            ((Set) this.tertiary).remove(key);
        } else {
            ((Set) this.tertiary).add(key);
        }
    }

    @Override
    public final void restoreEntry(TargetEntry query) {
        TargetCache targetCache = ((Persistence) this.secondary).targetCache;
        int targetId = query.targetId;
        // The target's keys are collected as removal candidates before its references are removed.
        // Reversing these steps would collect nothing.
        SafeIterator iterator = (SafeIterator) targetCache.references.referencesForId(targetId).iterator();
        while (iterator.hasNext()) {
            Subscription key = (Subscription) iterator.next();
            ((Set) this.tertiary).add(key);
        }
        ((Map) targetCache.targets).remove(query.target);
        targetCache.references.removeReferencesForId(query.targetId);
    }

    public final void encode(Object value, OutputStream stream) throws IOException {
        Map objectEncoders = (Map) this.primary;
        EncoderContext context = new EncoderContext(stream, objectEncoders, (Map) this.secondary,
                (ObjectEncoder) this.tertiary);
        // Encoders are looked up by the exact runtime class, so a subclass without its own entry
        // fails with EncodingException.
        ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(value.getClass());
        if (encoder == null) {
            throw new EncodingException(new StringBuilder("No encoder for ").append(value.getClass()).toString());
        }
        encoder.encode(value, context);
    }

    /**
     * Every batch touching the key is applied to the cached document in list order.
     */
    public final Document fetchDocument(Subscription subscription) {
        List newArrayList = ((MutationQueue) this.secondary).batchesAffectingKey(subscription);
        MutableDocument document = ((DocumentCache) this.primary).get(subscription);
        for (MutationBatch batch : (List<MutationBatch>) newArrayList) {
            batch.applyToLocalView(document);
        }
        return document;
    }

    public final ImmutableSortedMap queryDocuments(Iterable iterable) {
        return buildFieldFilter(((DocumentCache) this.primary).getAll(iterable));
    }

    /**
     * Starts with the cached matches and adds patched documents the cache missed. It then applies
     * the pending mutations and keeps only the documents the query still matches.
     */
    public final ImmutableSortedMap queryIndexed(Query query, SnapshotVersion readTime) {
        ImmutableSortedMap documents = ((DocumentCache) this.primary).getMatching(query, readTime);
        List batches = ((MutationQueue) this.secondary).batchesAffectingQuery(query);
        HashSet missingKeys = new HashSet<>();
        for (MutationBatch batch : (List<MutationBatch>) batches) {
            for (Mutation mutation : batch.mutations) {
                // Patches may target documents that the cache did not return
                if (mutation instanceof PatchMutation && !documents.containsKey(mutation.key)) {
                    missingKeys.add(mutation.key);
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((DocumentCache) this.primary).getAll(missingKeys).entrySet()) {
            if (((MutableDocument) entry.getValue()).isFound()) {
                documents = documents.insert((Subscription) entry.getKey(), (MutableDocument) entry.getValue());
            }
        }
        for (MutationBatch batch : (List<MutationBatch>) batches) {
            for (Mutation mutation : batch.mutations) {
                BasePath queryPath = query.path;
                BasePath keyPath = mutation.key.path;
                // Only documents directly inside the queried collection are affected
                boolean isImmediateChild = false;
                // For example, a query path "rooms" (length 1) covers "rooms/a" (length 2) but not
                // "rooms/a/msgs/b" (length 4).
                if (queryPath.length() + 1 == keyPath.length()) {
                    isImmediateChild = true;
                    for (int i = 0; i < queryPath.length(); i++) {
                        if (!queryPath.getSegment(i).equals(keyPath.getSegment(i))) {
                            isImmediateChild = false;
                            break;
                        }
                    }
                }
                if (!isImmediateChild) {
                    continue;
                }
                Subscription key = mutation.key;
                MutableDocument document = (MutableDocument) documents.get(key);
                if (document == null) {
                    // A placeholder is inserted so the mutation has a document to apply to. It is
                    // removed again if the result is still not found.
                    document = MutableDocument.newInvalid(key);
                    documents = documents.insert(key, document);
                }
                HashSet fieldSet = new HashSet<>();
                // A new empty field mask is used for every mutation.
                mutation.applyToLocalView(document, new FieldMask(fieldSet), batch.localWriteTime);
                if (!document.isFound()) {
                    documents = documents.remove(key);
                }
            }
        }
        ImmutableSortedMap result = DocumentCollections.EMPTY;
        for (Map.Entry entry : (Iterable<Map.Entry>) documents) {
            if (query.matches((Document) entry.getValue())) {
                result = result.insert((Subscription) entry.getKey(), (Document) entry.getValue());
            }
        }
        return result;
    }

    public final ImmutableSortedMap planQuery(Query query, SnapshotVersion readTime) {
        ResourcePath path = query.path;
        // A path that names a single document, with no collection group and no filters, is
        // answered by one lookup. The result has at most one entry.
        if (Subscription.isDocumentKey(path) && query.collectionGroup == null && query.filters.isEmpty()) {
            ArraySortedMap empty = DocumentCollections.EMPTY;
            MutableDocument document = (MutableDocument) fetchDocument(new Subscription(path));
            return document.isFound() ? empty.insert(document.key, document) : empty;
        }
        if (query.isCollectionGroupQuery()) {
            Preconditions.hardAssert(query.path.isEmpty(), "Currently we only support collection group queries at the root.");
            String collectionGroup = query.collectionGroup;
            ImmutableSortedMap empty = DocumentCollections.EMPTY;
            // Each parent collection of the group is queried separately with the same filters,
            // ordering and bounds, and the results are merged into one map.
            for (ResourcePath parent : ((IndexManager) this.tertiary).collectionParents(collectionGroup)) {
                ResourcePath collectionPath = (ResourcePath) parent.append(collectionGroup);
                for (Map.Entry entry : (Iterable<Map.Entry>) queryIndexed(new Query(collectionPath, query.filters,
                        query.explicitSortOrder, query.limit, query.limitType, query.startAt, query.endAt), readTime)) {
                    empty = empty.insert((Subscription) entry.getKey(), (Document) entry.getValue());
                }
            }
            return empty;
        }
        return queryIndexed(query, readTime);
    }

    @Override
    public final void addKey(Subscription key) {
        ((Set) this.tertiary).add(key);
    }

    @Override
    public final void removeKey(Subscription key) {
        ((Set) this.tertiary).remove(key);
    }

    @Override
    public final void addPendingKey(Subscription key) {
        ((Set) this.tertiary).add(key);
    }

    @Override
    public final void reset() {
        this.tertiary = new HashSet<>();
    }

    @Override
    public final Type responseType() {
        return (Type) this.primary;
    }

    @Override
    public final void setCache(ReferenceSet cache) {
        this.primary = cache;
    }

    @Override
    public final long getLength() {
        return -1L;
    }

    @Override
    public final Object adapt(Call call) {
        Executor executor = (Executor) this.secondary;
        // With an executor, the call is wrapped so that it goes through that executor. Without
        // one, the call is returned unchanged.
        return executor != null ? new ExecutorCallbackCall(executor, call) : call;
    }

    public final VariantHolder addInterceptor(Interceptor configuration) {
        ((List) this.tertiary).add(configuration);
        return this;
    }

    public final VariantHolder withArgs(Object... objects) {
        // Replaces any earlier arguments. openCursor binds these through the factory.
        this.tertiary = new BindingCursorFactory(objects);
        return this;
    }

    public final SubchannelArgs buildStructure() {
        return new SubchannelArgs((List) this.primary, (Attributes) this.secondary, (Object[][]) this.tertiary);
    }

    public final ResolutionResult buildPlan() {
        return new ResolutionResult((List) this.primary, (Attributes) this.secondary, (ServiceConfig) this.tertiary);
    }

    public final long getPosition() {
        ExtractorInput input = (ExtractorInput) this.tertiary;
        // Returns -1 until sniffExtractor has created an input.
        return input != null ? input.getPosition() : -1L;
    }

    /**
     * Finds the public method on the first public class up the hierarchy, or null if there is none.
     */
    public static Method findPublicMethod(Class cls, String name, Class[] clssp) {
        if (cls == null) {
            return null;
        }
        Method aAccessibleMethod;
        try {
            // The low bit of the modifiers is the public flag. For a non-public class, the search
            // moves up to the superclass, so a method is found through its nearest public
            // ancestor. Interfaces are not searched.
            if ((cls.getModifiers() & 1) == 0) {
                return findPublicMethod(cls.getSuperclass(), name, clssp);
            }
            aAccessibleMethod = cls.getMethod(name, clssp);
        } catch (NoSuchMethodException e) {
            // A missing method ends the search with null instead of trying further superclasses.
            return null;
        }
        return ((aAccessibleMethod.getModifiers() & 1) == 0 ? null : aAccessibleMethod);
    }
}
