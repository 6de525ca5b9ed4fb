/*
 * Static helpers: one throws an IllegalArgumentException with no message on a false condition, two
 * log through android.util.Log under one fixed tag.
 */
package util;

import android.util.Log;

/** Argument checks and the tag manager's log. */
public final class LogUtils {
    static final String TAG = "GoogleTagManager";

    public static void checkArgument(boolean condition) {
        if (!condition)
            throw new IllegalArgumentException();
    }

    public static void logVerbose(String message) {
        Log.v(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }
}
