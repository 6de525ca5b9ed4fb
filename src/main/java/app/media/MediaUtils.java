/*
 * Static helpers that share two lookup tables and a log-tag prefix. The AAC config encoder and the
 * parser both read the sample-rate and channel tables, so an index written by one is decoded by
 * the other. Image loading picks between a remote URL, loaded in a coroutine when the activity is
 * still alive, and a bundled resource loaded as a bitmap; loadImageWithDefaults and loadImage both
 * funnel into these paths. The other helpers cover cursor column lookup, lifecycle scope creation,
 * coroutine resumption, UTF-8 decoding from a ByteBuffer and tagged logging. decodeUtf8 is the
 * only instance method; writeTo is left abstract.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import app.image.BitmapTarget;
import app.image.LoadImageUrl;
import util.UrlExtensionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.protobuf.InvalidProtocolBufferException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CancellationException;

import logging.AppLogger;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class MediaUtils implements mc.ProtobufSupertype {
    /**
     * Volatile so a pool stored by one thread is seen by the others without locking.
     */
    public static volatile id.GrpcObjectPool backgroundPool;
    /**
     * Maps a 4-bit sample-rate index (0 to 12) to a rate in Hz; readSampleRate reads from it and
     * buildAudioConfig searches it, so the order must not change.
     */
    public static final int[] escapeSampleRates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    public static volatile id.GrpcObjectPool sharedPool;
    /**
     * Maps a 4-bit channel configuration (0 to 15) to a channel count, with -1 where there is no
     * fixed count; all 16 values are present, so the lookup in parseAudioSpecificConfig cannot go
     * out of bounds.
     */
    public static final int[] samplingFrequencies = {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};
    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");

    public MediaUtils() {
    }

    public MediaUtils(Object source) {
    }

    /**
     * Finds the table index for each argument and packs them with object type 2; for example,
     * 44100 Hz gives index 4 and 2 channels gives index 2, which encode to the bytes 0x12 0x10.
     */
    public static byte[] buildAudioConfig(int sampleRate, int channelCount) {
        int sampleRateIndex = -1;
        // The loop does not break, so the last match wins; the rates are all distinct, so at most
        // one index can match.
        for (int index = 0; index < 13; index++) {
            if (sampleRate == escapeSampleRates[index]) {
                sampleRateIndex = index;
            }
        }
        int channelConfig = -1;
        // This loop also keeps the last matching index, which matters here because the channel
        // table repeats some values.
        for (int index = 0; index < 16; index++) {
            if (channelCount == samplingFrequencies[index]) {
                channelConfig = index;
            }
        }
        // Either lookup failing rejects the whole call, and the message reports both inputs.
        if (sampleRateIndex == -1 || channelConfig == -1) {
            throw new IllegalArgumentException("Invalid sample rate or number of channels: " + sampleRate + ", " + channelCount);
        }
        return encodeAudioSpecificConfig(2, sampleRateIndex, channelConfig);
    }

    /**
     * Counts how many tracks of the selection are excluded at the current elapsed time, then
     * reports them as fallback options.
     */
    public static LoadErrorHandlingPolicy.FallbackOptions summarizeTracks(ExoTrackSelection trackSelection) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = trackSelection.length();
        int matchingCount = 0;
        for (int index = 0; index < length; index++) {
            if (trackSelection.isTrackExcluded(index, elapsedRealtime)) {
                matchingCount++;
            }
        }
        // The arguments are one location, no excluded locations, the total track count and the
        // excluded track count.
        return new LoadErrorHandlingPolicy.FallbackOptions(1, 0, length, matchingCount);
    }

    /**
     * Grows the capacity by half plus one, and jumps to the next power of two when that is still
     * too small; for capacity 10 and minCapacity 40, 10 + 5 + 1 = 16 < 40, so the result is
     * highestOneBit(39) << 1 = 64.
     */
    public static int growCapacity(int capacity, int minCapacity) {
        if (minCapacity >= 0) {
            capacity += (capacity >> 1) + 1;
            if (capacity < minCapacity) {
                capacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            // Growth that overflows int wraps to a negative value and is clamped to
            // Integer.MAX_VALUE.
            return capacity < 0 ? Integer.MAX_VALUE : capacity;
        } else {
            // A negative minimum only arises when the caller's required size has already
            // overflowed int.
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
    }

    /**
     * Resolves a column by its plain name, then by its backtick-quoted name, then on older
     * platforms by a table-prefixed name, and throws with the available column names if none of
     * these match.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex < 0) {
            // Finds columns whose reported name is wrapped in backticks.
            columnIndex = cursor.getColumnIndex("`" + name + "`");
            if (columnIndex < 0) {
                columnIndex = -1;
                // Match columns that are reported with a table prefix.
                if (Build.VERSION.SDK_INT <= 25 && name.length() != 0) {
                    String[] columnNames = cursor.getColumnNames();
                    String dotSuffix = "." + name;
                    String backtickSuffix = "." + name + "`";
                    for (int index = 0; index < columnNames.length; index++) {
                        String columnName = columnNames[index];
                        if (columnName.length() >= name.length() + 2
                                && (columnName.endsWith(dotSuffix) || columnName.charAt(0) == '`' && columnName.endsWith(backtickSuffix))) {
                            columnIndex = index;
                            break;
                        }
                    }
                }
            }
        }
        if (columnIndex >= 0) {
            return columnIndex;
        }
        String arrays;
        try {
            arrays = Arrays.toString(cursor.getColumnNames());
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            arrays = "";
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + arrays);
    }

    /**
     * Returns the scope cached on the lifecycle, or creates one, and retries until either a cached
     * scope is seen or this thread's scope is stored.
     */
    public static final LifecycleCoroutineScopeImpl getLifecycleScope(LifecycleOwner owner) {
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        MainCoroutineDispatcher mainDispatcher;
        Lifecycle lifecycle = owner.getLifecycle();
        do {
            lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.getInternalScopeRef().get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            // A supervisor job keeps one failed child from cancelling its siblings, and the
            // immediate main dispatcher skips a redispatch when the caller is already on the main
            // thread.
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            mainDispatcher = Dispatchers.getMain();
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, job.plus(mainDispatcher.getImmediate()));
        } while (!lifecycle.getInternalScopeRef().compareAndSet(null, lifecycleCoroutineScopeImpl));
        // Only the thread whose scope was stored reaches this line, so register runs once for each
        // cached scope.
        lifecycleCoroutineScopeImpl.register();
        return lifecycleCoroutineScopeImpl;
    }

    /**
     * Reads a 4-bit index: 15 means an explicit 24-bit rate follows, 0 to 12 index the table, and
     * 13 or 14 are rejected as malformed.
     */
    public static int readSampleRate(ParsableBitArray bitArray) throws ParserException {
        int frequencyIndex = bitArray.readBits(4);
        if (frequencyIndex == 15) {
            return bitArray.readBits(24);
        }
        if (frequencyIndex < 13) {
            return escapeSampleRates[frequencyIndex];
        }
        throw ParserException.createForMalformedContainer(null, null);
    }

    public static String buildLogTag(String str) {
        return "TransportRuntime." + str;
    }

    /**
     * A resId of 0 selects the remote path, where type chooses the URL layout and name fills it;
     * any other resId is loaded directly from resources.
     */
    public static final void loadImageInternal(ImageView imageView, int resId, String name, int width, int height, int type, Integer num) {
        StringBuilder stringBuilder;
        if (resId == 0) {
            // The URL is held in a shared reference so the coroutine reads the final value
            // assigned below.
            Ref.ObjectRef urlRef = new Ref.ObjectRef();
            urlRef.element = "";
            // A type outside 0 to 4 matches no case and leaves the URL at its initial value.
            switch (type) {
                case 0:
                    imageView.getContext();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("https://www.media-assets.example/api/assets/covers/");
                    stringBuilder.append(name);
                    stringBuilder.append(".png");
                    urlRef.element = stringBuilder.toString();
                    break;
                case 1:
                    imageView.getContext();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("https://www.media-assets.example/api/assets/jpg/instructors/");
                    stringBuilder.append(name);
                    stringBuilder.append(".jpg");
                    urlRef.element = stringBuilder.toString();
                    break;
                // The thumbnail layout always uses 0 as its last path segment, whatever num holds.
                case 2:
                    imageView.getContext();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("https://www.media-assets.example/api/assets/thumbnails/");
                    stringBuilder.append(name);
                    stringBuilder.append("/");
                    stringBuilder.append(Integer.valueOf(0));
                    stringBuilder.append(".jpg");
                    urlRef.element = stringBuilder.toString();
                    break;
                // Types 3 and 4 append num; StringBuilder writes a null Integer as the text
                // "null".
                case 3:
                    imageView.getContext();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("https://www.media-assets.example/api/assets/jpg/");
                    stringBuilder.append(name);
                    stringBuilder.append("/");
                    stringBuilder.append(num);
                    stringBuilder.append(".jpg");
                    urlRef.element = stringBuilder.toString();
                    break;
                case 4:
                    imageView.getContext();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("https://www.media-assets.example/api/assets/png/");
                    stringBuilder.append(name);
                    stringBuilder.append("/");
                    stringBuilder.append(num);
                    stringBuilder.append(".png");
                    urlRef.element = stringBuilder.toString();
                    break;
            }
            // The URL is mapped through onBackend before it is logged and loaded, so the log shows
            // the mapped form.
            urlRef.element = UrlExtensionsKt.onBackend((String) urlRef.element);
            stringBuilder = new StringBuilder();
            stringBuilder.append("load image: ");
            stringBuilder.append(urlRef.element);
            AppLogger.Companion.log(stringBuilder.toString());
            Context context = imageView.getContext();
            // Skips loading for an activity that is destroyed or finishing; other contexts always
            // load.
            if (isActivityAlive(context)) {
                // With the unconfined dispatcher the coroutine starts on the calling thread and
                // runs there until its first suspension; GlobalScope does not tie it to any
                // lifecycle.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT, new LoadImageUrl(imageView, urlRef, null));
                return;
            }
            return;
        }
        // The resource is decoded as a bitmap with disk caching turned off; width and height are
        // used only on this path.
        RequestBuilder m = Glide.with(imageView).asBitmap().load(resId).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
        m.into(new BitmapTarget(width, height, imageView));
    }

    /**
     * Bits 4 and 8 force the width and height to 500, and bit 32 passes 0 as num; for example, a
     * mask of 36 (4 | 32) gives width 500, the caller's height and num 0, always with type 0.
     */
    public static void loadImageWithDefaults(ImageView view, int resId, String name, int width, int height, int defaultsMask) {
        int resolvedWidth = (defaultsMask & 4) != 0 ? 500 : width;
        int resolvedHeight = (defaultsMask & 8) != 0 ? 500 : height;
        Integer index = (defaultsMask & 32) != 0 ? Integer.valueOf(0) : null;
        MediaUtils.loadImageInternal(view, resId, name, resolvedWidth, resolvedHeight, 0, index);
    }

    /**
     * Only an Activity can be reported dead; application and other contexts count as alive.
     */
    public static final boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /** The paywalls' name for loadImageFromUrl. */
    public static void loadImage(ImageView imageView, String str) {
        loadImageFromUrl(imageView, str);
    }

    /**
     * The log line shows the raw argument, while the request uses the onBackend-mapped URL.
     */
    public static final void loadImageFromUrl(ImageView imageView, String str) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("load image: ");
        stringBuilder.append(str);
        AppLogger.Companion.log(stringBuilder.toString());
        Glide.with(imageView).asDrawable().load(UrlExtensionsKt.onBackend(str)).into(imageView);
    }

    /**
     * Reads the audio object type, sample rate and channel configuration, optionally parses the
     * rest of the general audio config, and then maps the channel configuration to a count.
     */
    public static g6.AacConfig parseAudioSpecificConfig(ParsableBitArray bitArray, boolean readFullConfig) throws ParserException {
        boolean extensionFlag = false;
        int audioObjectType = bitArray.readBits(5);
        // Type 31 is an escape: the real type is 32 plus the next 6 bits.
        if (audioObjectType == 31) {
            audioObjectType = bitArray.readBits(6) + 32;
        }
        int sampleRate = MediaUtils.readSampleRate(bitArray);
        int channelConfig = bitArray.readBits(4);
        // The codecs string is built from the outer object type before the SBR/PS branch replaces
        // it, so type 5 still gives "mp4a.40.5".
        String codecs = "mp4a.40." + audioObjectType;
        // For types 5 and 29, an extension sample rate replaces the one just read, and the
        // underlying object type follows; type 22 also carries its own channel configuration.
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRate = MediaUtils.readSampleRate(bitArray);
            audioObjectType = bitArray.readBits(5);
            audioObjectType = audioObjectType == 31 ? bitArray.readBits(6) + 32 : audioObjectType;
            if (audioObjectType == 22) {
                channelConfig = bitArray.readBits(4);
            }
        }
        if (readFullConfig) {
            switch (audioObjectType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    // A frame-length flag of 1 is only logged; parsing continues.
                    if (bitArray.readBit()) {
                        Log.w("", "Unexpected frameLengthFlag = 1");
                    }
                    // When the config depends on a core coder, its 14-bit delay field is skipped.
                    if (bitArray.readBit()) {
                        bitArray.skipBits(14);
                    }
                    extensionFlag = bitArray.readBit();
                    // Configuration 0 puts the channel layout in a program config element, which
                    // is not parsed here, so it is refused.
                    if (channelConfig == 0) {
                        throw new UnsupportedOperationException();
                    } else if (audioObjectType == 6 || audioObjectType == 20) {
                        // Types 6 and 20 carry a 3-bit layer number, which is skipped.
                        bitArray.skipBits(3);
                    }
                    break;
                default:
                    throw ParserException.createForUnsupportedContainerFeature("Unsupported audio object type: " + audioObjectType);
            }
            // Extension data: type 22 has 16 bits of sub-frame and layer-length fields, the listed
            // error-resilient types have 3 resilience flags, and every type ends with a 1-bit
            // flag.
            if (extensionFlag) {
                if (audioObjectType == 22) {
                    bitArray.skipBits(16);
                }
                if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                    bitArray.skipBits(3);
                }
                bitArray.skipBits(1);
            }
            switch (audioObjectType) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23: {
                    // Error-resilient types carry a 2-bit epConfig; the values 2 and 3 are
                    // rejected.
                    int epConfig = bitArray.readBits(2);
                    if (epConfig == 2 || epConfig == 3) {
                        throw ParserException.createForUnsupportedContainerFeature("Unsupported epConfig: " + epConfig);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // For example, the bytes 0x12 0x10 give type 2, index 4 (44100 Hz) and configuration 2, so
        // the result is 2 channels at 44100 Hz with codecs "mp4a.40.2".
        int channelCount = samplingFrequencies[channelConfig];
        if (channelCount != -1) {
            return new g6.AacConfig(sampleRate, channelCount, codecs, null);
        }
        throw ParserException.createForMalformedContainer(null, null);
    }

    /**
     * Reads only the object type, sample rate and channel configuration; the general audio config
     * that follows is not parsed.
     */
    public static g6.AacConfig parseAudioSpecificConfigBytes(byte[] bArr) throws ParserException {
        return MediaUtils.parseAudioSpecificConfig(new ParsableBitArray(bArr), false);
    }

    /**
     * Plain continuations resume directly. A dispatched one is handed to its dispatcher if needed,
     * queued on the thread's unconfined event loop if that loop is already running, and otherwise
     * resumed in place while the loop is marked busy.
     */
    public static final void resumeWithCoroutine(Continuation continuation, Object obj, Function1 onCancellation) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            // The result and the cancellation handler are combined into one state, so a
            // cancellation handler can still run if the continuation is cancelled before it runs.
            Object state = CompletionStateKt.toState(obj, onCancellation);
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                // The state and resume mode are stored before dispatch because the dispatched task
                // reads them when it runs.
                dispatched._state = state;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
                return;
            }
            EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            // Queuing onto an active loop, instead of resuming inline, stops nested unconfined
            // resumptions from growing the stack.
            if (eventLoop.isUnconfinedLoopActive()) {
                dispatched._state = state;
                dispatched.resumeMode = 1;
                eventLoop.dispatchUnconfined(dispatched);
                return;
            }
            // Marks the loop as active for unconfined work; every path below must balance this
            // with a decrement.
            eventLoop.incrementUseCount(true);
            try {
                boolean cancelled;
                Job job = dispatched.getContext().get(Job.Key);
                // If the job is already cancelled, the cancellation handler gets the job's
                // cancellation exception and the continuation is resumed with that failure instead
                // of the value.
                if (job != null && !job.isActive()) {
                    CancellationException cancellation = ((JobSupport) job).getCancellationException();
                    if (state instanceof CompletedWithCancellation) {
                        ((CompletedWithCancellation) state).onCancellation.invoke(cancellation);
                    }
                    dispatched.resumeWith(ResultKt.createFailure(cancellation));
                    cancelled = true;
                } else {
                    cancelled = false;
                }
                if (!cancelled) {
                    Continuation delegate = dispatched.continuation;
                    Object countOrElement = dispatched.countOrElement;
                    CoroutineContext context = delegate.getContext();
                    // Installs the delegate's thread-context elements for the duration of the
                    // resume.
                    Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
                    UndispatchedCoroutine undispatchedCompletion = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(delegate, context, oldValue) : null;
                    try {
                        dispatched.continuation.resumeWith(obj);
                    } finally {
                        // The previous context is restored unless an undispatched completion
                        // reports that it still owns the context.
                        if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                            ThreadContextKt.restoreThreadContext(context, oldValue);
                        }
                    }
                }
                // Drains any unconfined work queued during the resume before the loop is released.
                do {
                } while (eventLoop.processUnconfinedEvent());
            } catch (Throwable th) {
                try {
                    // Failures are routed to the fatal-exception handler; if that handler throws,
                    // the use count is still decremented before rethrowing.
                    dispatched.handleFatalException$kotlinx_coroutines_core(th, null);
                } catch (Throwable rethrown) {
                    eventLoop.decrementUseCount(true);
                    throw rethrown;
                }
            }
            eventLoop.decrementUseCount(true);
            return;
        }
        continuation.resumeWith(obj);
    }

    /**
     * Decodes size bytes starting at index into a String without moving the buffer's position, and
     * throws when a multi-byte sequence is cut off by the end of the range.
     */
    public String decodeUtf8(ByteBuffer byteBuffer, int index, int size) throws InvalidProtocolBufferException {
        // ORing the three values is negative if any one of them is negative; with limit 10, index
        // 4 and size 8, 10 - 4 - 8 = -2, so the call throws.
        if ((index | size | byteBuffer.limit() - index - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", new Object[]{Integer.valueOf(byteBuffer.limit()), Integer.valueOf(index), Integer.valueOf(size)}));
        }
        int limit = index + size;
        // UTF-8 never yields more UTF-16 chars than input bytes (four bytes give two chars), so
        // size chars is always enough.
        char[] cArr = new char[size];
        int charCount = 0;
        // Copy the leading ASCII run directly.
        while (index < limit) {
            byte current = byteBuffer.get(index);
            if (current < 0) {
                break;
            }
            index++;
            cArr[charCount] = (char) current;
            charCount++;
        }
        while (index < limit) {
            int next = index + 1;
            byte current = byteBuffer.get(index);
            // An ASCII byte starts an inner loop that copies the whole ASCII run before the
            // lead-byte checks run again.
            if (current >= 0) {
                int position = charCount + 1;
                cArr[charCount] = (char) current;
                while (next < limit) {
                    byte following = byteBuffer.get(next);
                    if (following < 0) {
                        break;
                    }
                    next++;
                    cArr[position] = (char) following;
                    position++;
                }
                index = next;
                charCount = position;
                continue;
            }
            if (i3.Utf8DecodeUtil.b(current)) {
                // This branch reads one continuation byte, so it needs next < limit.
                if (next >= limit) {
                    throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
                }
                i3.Utf8DecodeUtil.c(current, byteBuffer.get(next), cArr, charCount);
                index = next + 1;
                charCount++;
                continue;
            }
            if (i3.Utf8DecodeUtil.d(current)) {
                // This branch reads two continuation bytes, so next + 1 must also lie inside the
                // range.
                if (next >= limit - 1) {
                    throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
                }
                int third = next + 1;
                i3.Utf8DecodeUtil.e(current, byteBuffer.get(next), byteBuffer.get(third), cArr, charCount);
                index = third + 1;
                charCount++;
                continue;
            }
            // The last branch reads three continuation bytes at next, next + 1 and next + 2, so it
            // needs next < limit - 2.
            if (next >= limit - 2) {
                throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
            }
            int third = next + 1;
            byte second = byteBuffer.get(next);
            int fourth = third + 1;
            i3.Utf8DecodeUtil.a(current, second, byteBuffer.get(third), byteBuffer.get(fourth), cArr, charCount);
            index = fourth + 1;
            // A four-byte sequence decodes to a surrogate pair.
            charCount += 2;
        }
        // Only the chars actually written are used, which may be fewer than size.
        return new String(cArr, 0, charCount);
    }

    /**
     * Packs 16 bits, most significant first: a 5-bit object type, a 4-bit sample-rate index split
     * across both bytes (high 3 bits in byte 0, low bit at bit 7 of byte 1) and a 4-bit channel
     * configuration, followed by 3 zero bits.
     */
    public static byte[] encodeAudioSpecificConfig(int audioObjectType, int sampleRateIndex, int channelConfig) {
        return new byte[]{(byte) ((audioObjectType << 3) & 248 | (sampleRateIndex >> 1) & 7), (byte) (((channelConfig << 3) & 120) | ((sampleRateIndex << 7) & 128))};
    }

    public static void logDebug(String str, String messageFormat, Object obj) {
        // Each log helper prefixes the tag through buildLogTag.
        Log.d(buildLogTag(str), String.format(messageFormat, new Object[]{obj}));
    }

    public static void logDebugArgs(String str, String messageFormat, Object... objArr) {
        Log.d(buildLogTag(str), String.format(messageFormat, objArr));
    }

    public static void logError(String str, String logMessage, Throwable th) {
        Log.e(buildLogTag(str), logMessage, th);
    }

    /**
     * Null-safe equality: the same reference (including two nulls) is equal, a null left side is
     * never equal to anything else, and otherwise equals decides.
     */
    public static boolean objectsEqual(Object obj, Object obj2) {
        boolean z = true;
        if (obj != obj2) {
            if (obj != null) {
                z = obj.equals(obj2);
            } else {
                z = false;
            }
        }
        return z;
    }

    public static void logInfo(String message) {
        // Uses a fixed tag instead of taking one from the caller.
        Log.i(MediaUtils.buildLogTag("CctTransportBackend"), message);
    }

    public static a3.ValueHolder wrapValue(Object obj) {
        // Returns a new holder on each call.
        return new a3.ValueHolder(obj);
    }

    public abstract void writeTo(byte[] bytes, int offset, int length) throws IOException;
}
