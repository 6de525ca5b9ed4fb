package app.media;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.glide.AppRequestBuilder;
import app.image.BitmapTarget;
import app.image.LoadImageUrl;

import com.google.android.exoplayer2.ParserException;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CancellationException;

public abstract class MediaUtils implements mc.l1_2 {
    public static volatile id.m1_2 backgroundPool;
    public static final int[] escapeSampleRates = {};
    public static volatile id.m1_2 sharedPool;
    public static final int[] samplingFrequencies = {};
    public static final se.t_2 UNDEFINED = new se.t_2("UNDEFINED");
    public static final se.t_2 REUSABLE_CLAIMED = new se.t_2("REUSABLE_CLAIMED");

    public MediaUtils() {
    }

    public MediaUtils(a3.c_2 source) {
    }

    public static byte[] buildAudioConfig(int sampleRate, int channelCount) {
        int sampleRateIndex = -1;
        for (int index = 0; index < 13; index++) {
            if (sampleRate == escapeSampleRates[index]) {
                sampleRateIndex = index;
            }
        }
        int channelConfig = -1;
        for (int index = 0; index < 16; index++) {
            if (channelCount == samplingFrequencies[index]) {
                channelConfig = index;
            }
        }
        if (sampleRate == -1 || channelConfig == -1) {
            throw new IllegalArgumentException("Invalid sample rate or number of channels: " + sampleRate + ", " + channelCount);
        }
        return encodeAudioSpecificConfig(2, sampleRateIndex, channelConfig);
    }

    public static x0.b1_2 summarizeTracks(b8.p_2 trackSelection) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = trackSelection.length();
        int matchingCount = 0;
        for (int index = 0; index < length; index++) {
            if (trackSelection.b(index, elapsedRealtime)) {
                matchingCount++;
            }
        }
        return new x0.b1_2(1, 0, length, matchingCount);
    }

    public static int growCapacity(int capacity, int minCapacity) {
        if (minCapacity >= 0) {
            capacity += (capacity >> 1) + 1;
            if (capacity < minCapacity) {
                capacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            return capacity < 0 ? Integer.MAX_VALUE : capacity;
        } else {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex < 0) {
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

    public static final LifecycleCoroutineScopeImpl getLifecycleScope(androidx.lifecycle.h0_2 owner) {
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
        oe.a_2 mainDispatcher;
        androidx.lifecycle.y_2 lifecycle = owner.k();
        do {
            lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) lifecycle.a.get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            ne.j1_2 job = new ne.j1_2(null);
            te.d_2 dispatcher = ne.d0_2.a;
            mainDispatcher = (oe.a_2) se.n_2.a;
            lifecycleCoroutineScopeImpl = new LifecycleCoroutineScopeImpl(lifecycle, z3.c_2.r(job, mainDispatcher.I));
        } while (!lifecycle.a.compareAndSet(null, lifecycleCoroutineScopeImpl));
        v8.c_2.C(lifecycleCoroutineScopeImpl, mainDispatcher.I, new androidx.lifecycle.c0_2(lifecycleCoroutineScopeImpl, null), 2);
        return lifecycleCoroutineScopeImpl;
    }

    public static int readSampleRate(j6.a0_2 bitArray) throws ParserException {
        int frequencyIndex = bitArray.i(4);
        if (frequencyIndex == 15) {
            return bitArray.i(24);
        }
        if (frequencyIndex < 13) {
            return escapeSampleRates[frequencyIndex];
        }
        throw ParserException.a(null, null);
    }

    public static String buildLogTag(String str) {
        return "TransportRuntime." + str;
    }

    public static final void loadImageInternal(ImageView imageView, int resId, String name, int width, int height, int type, Integer num) {
        StringBuilder stringBuilder;
        if (resId == 0) {
            ee.o urlRef = new ee.o();
            urlRef.E = "";
            switch (type) {
                case 0:
                    imageView.getContext();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("https://www.media-assets.example/api/assets/covers/");
                    stringBuilder.append(name);
                    stringBuilder.append(".png");
                    urlRef.E = stringBuilder.toString();
                    break;
                case 1:
                    imageView.getContext();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("https://www.media-assets.example/api/assets/jpg/instructors/");
                    stringBuilder.append(name);
                    stringBuilder.append(".jpg");
                    urlRef.E = stringBuilder.toString();
                    break;
                case 2:
                    imageView.getContext();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("https://www.media-assets.example/api/assets/thumbnails/");
                    stringBuilder.append(name);
                    stringBuilder.append("/");
                    stringBuilder.append(Integer.valueOf(0));
                    stringBuilder.append(".jpg");
                    urlRef.E = stringBuilder.toString();
                    break;
                case 3:
                    imageView.getContext();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("https://www.media-assets.example/api/assets/jpg/");
                    stringBuilder.append(name);
                    stringBuilder.append("/");
                    stringBuilder.append(num);
                    stringBuilder.append(".jpg");
                    urlRef.E = stringBuilder.toString();
                    break;
                case 4:
                    imageView.getContext();
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("https://www.media-assets.example/api/assets/png/");
                    stringBuilder.append(name);
                    stringBuilder.append("/");
                    stringBuilder.append(num);
                    stringBuilder.append(".png");
                    urlRef.E = stringBuilder.toString();
                    break;
            }
            stringBuilder = new StringBuilder();
            stringBuilder.append("load image: ");
            stringBuilder.append(urlRef.E);
            sf.a_2.a.a(stringBuilder.toString());
            Context context = imageView.getContext();
            if (isActivityAlive(context)) {
                v8.c_2.C(ne.n0_2.E, ne.d0_2.b, new LoadImageUrl(imageView, urlRef, null), 2);
                return;
            }
            return;
        }
        com.bumptech.glide.m_2 m = com.bumptech.glide.d_2.e0(imageView).m().O(resId).L(new u2.e_2().e(f2.p_2.a));
        m.E(new BitmapTarget(width, height, imageView), m);
    }

    public static void loadImageWithDefaults(ImageView view, int resId, String name, int width, int height, int defaultsMask) {
        int resolvedWidth = (defaultsMask & 4) != 0 ? 500 : width;
        int resolvedHeight = (defaultsMask & 8) != 0 ? 500 : height;
        Integer index = (defaultsMask & 32) != 0 ? Integer.valueOf(0) : null;
        MediaUtils.loadImageInternal(view, resId, name, resolvedWidth, resolvedHeight, 0, index);
    }

    public static final boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public static final void loadImageFromUrl(ImageView imageView, String str) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("load image: ");
        stringBuilder.append(str);
        sf.a_2.a.a(stringBuilder.toString());
        ((AppRequestBuilder) com.bumptech.glide.d_2.e0(imageView).n()).P(str).D(imageView);
    }

    public static g6.a_2 parseAudioSpecificConfig(j6.a0_2 bitArray, boolean readFullConfig) throws ParserException {
        boolean extensionFlag = false;
        int audioObjectType = bitArray.i(5);
        if (audioObjectType == 31) {
            audioObjectType = bitArray.i(6) + 32;
        }
        int sampleRate = MediaUtils.readSampleRate(bitArray);
        int channelConfig = bitArray.i(4);
        String codecs = "" + audioObjectType;
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRate = MediaUtils.readSampleRate(bitArray);
            audioObjectType = bitArray.i(5);
            audioObjectType = audioObjectType == 31 ? bitArray.i(6) + 32 : audioObjectType;
            if (audioObjectType == 22) {
                channelConfig = bitArray.i(4);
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
                    if (bitArray.h()) {
                        Log.w("", "Unexpected frameLengthFlag = 1");
                    }
                    if (bitArray.h()) {
                        bitArray.r(14);
                    }
                    extensionFlag = bitArray.h();
                    if (channelConfig == 0) {
                        throw new UnsupportedOperationException();
                    } else if (audioObjectType == 6 || audioObjectType == 20) {
                        bitArray.r(3);
                    }
                    break;
                default:
                    throw ParserException.d("Unsupported audio object type: " + audioObjectType);
            }
            if (extensionFlag) {
                if (audioObjectType == 22) {
                    bitArray.r(16);
                }
                if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                    bitArray.r(3);
                }
                bitArray.r(1);
            }
            switch (audioObjectType) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23: {
                    int epConfig = bitArray.i(2);
                    if (epConfig == 2 || epConfig == 3) {
                        throw ParserException.d("Unsupported epConfig: " + epConfig);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        int channelCount = samplingFrequencies[channelConfig];
        if (channelCount != -1) {
            return new g6.a_2(sampleRate, channelCount, codecs, null);
        }
        throw ParserException.a(null, null);
    }

    public static g6.a_2 parseAudioSpecificConfigBytes(byte[] bArr) throws ParserException {
        return MediaUtils.parseAudioSpecificConfig(new j6.a0_2(bArr, 2, null), false);
    }

    public static final void resumeWithCoroutine(wd.f_2 continuation, Object obj, de.l_2 onCancellation) {
        if (continuation instanceof se.d_2) {
            se.d_2 dispatched = (se.d_2) continuation;
            Object state = v8.e_2.z(obj, onCancellation);
            if (dispatched.H.k(dispatched.d())) {
                dispatched.J = state;
                dispatched.G = 1;
                dispatched.H.e(dispatched.d(), dispatched);
                return;
            }
            ne.l1_2 eventLoopHolder = ne.l1_2.a;
            ne.k0_2 eventLoop = ne.l1_2.a();
            if (eventLoop.u0()) {
                dispatched.J = state;
                dispatched.G = 1;
                eventLoop.Y(dispatched);
                return;
            }
            eventLoop.t0(true);
            try {
                boolean cancelled;
                ne.t0_2 job = (ne.t0_2) dispatched.d().get(rd.c_2.R);
                if (job != null && !job.a()) {
                    CancellationException cancellation = ((ne.a1_2) job).o();
                    if (state instanceof ne.q_2) {
                        ((ne.q_2) state).b.invoke(cancellation);
                    }
                    uc.a_2 resultCompanion = td.h_2.E;
                    dispatched.f(b3.k_2.j(cancellation));
                    cancelled = true;
                } else {
                    cancelled = false;
                }
                if (!cancelled) {
                    wd.f_2 delegate = dispatched.I;
                    Object countOrElement = dispatched.K;
                    wd.k_2 context = delegate.d();
                    Object oldValue = se.v_2.b(context, countOrElement);
                    ne.n1_2 undispatchedCompletion = oldValue != se.v_2.a ? wd.h_2.W(delegate, context, oldValue) : null;
                    try {
                        dispatched.I.f(obj);
                    } finally {
                        if (undispatchedCompletion == null || undispatchedCompletion.M()) {
                            se.v_2.a(context, oldValue);
                        }
                    }
                }
                do {
                } while (eventLoop.v0());
            } catch (Throwable th) {
                try {
                    dispatched.h(th, null);
                } catch (Throwable rethrown) {
                    eventLoop.K();
                    throw rethrown;
                }
            }
            eventLoop.K();
            return;
        }
        continuation.f(obj);
    }

    public String decodeUtf8(ByteBuffer byteBuffer, int index, int size) throws InvalidProtocolBufferException {
        if ((index | size | byteBuffer.limit() - index - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", new Object[]{Integer.valueOf(byteBuffer.limit()), Integer.valueOf(index), Integer.valueOf(size)}));
        }
        int limit = index + size;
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
            if (i3.g_2.b(current)) {
                if (next >= limit) {
                    throw InvalidProtocolBufferException.d();
                }
                i3.g_2.c(current, byteBuffer.get(next), cArr, charCount);
                index = next + 1;
                charCount++;
                continue;
            }
            if (i3.g_2.d(current)) {
                if (next >= limit - 1) {
                    throw InvalidProtocolBufferException.d();
                }
                int third = next + 1;
                i3.g_2.e(current, byteBuffer.get(next), byteBuffer.get(third), cArr, charCount);
                index = third + 1;
                charCount++;
                continue;
            }
            if (next >= limit - 2) {
                throw InvalidProtocolBufferException.d();
            }
            int third = next + 1;
            byte second = byteBuffer.get(next);
            int fourth = third + 1;
            i3.g_2.a(current, second, byteBuffer.get(third), byteBuffer.get(fourth), cArr, charCount);
            index = fourth + 1;
            // A four-byte sequence decodes to a surrogate pair.
            charCount += 2;
        }
        return new String(cArr, 0, charCount);
    }

    public static byte[] encodeAudioSpecificConfig(int audioObjectType, int sampleRateIndex, int channelConfig) {
        return new byte[]{(byte) ((audioObjectType << 3) & 248 | (sampleRateIndex >> 1) & 7), (byte) (((channelConfig << 3) & 120) | ((sampleRateIndex << 7) & 128))};
    }

    public static void logDebug(String str, String str2, Object obj) {
        Log.d(buildLogTag(str), String.format(str2, new Object[]{obj}));
    }

    public static void logDebugArgs(String str, String str2, Object... objArr) {
        Log.d(buildLogTag(str), String.format(str2, objArr));
    }

    public static void logError(String str, String str2, Throwable th) {
        Log.e(buildLogTag(str), str2, th);
    }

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
        Log.i(MediaUtils.buildLogTag("CctTransportBackend"), message);
    }

    public static a3.j_2 wrapValue(Object obj) {
        return new a3.j_2(obj);
    }

    public abstract void writeTo(byte[] bytes, int offset, int length) throws IOException;
}
