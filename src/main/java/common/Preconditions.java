/*
 * Throws exceptions with no message for failed checks, and writes Android log lines under the tag
 * in TAG.
 */
package common;

import android.util.Log;

/** Argument and state checks, and the tag manager's log. */
public final class Preconditions {
    static final String TAG = "GoogleTagManager";

    /**
     * A false condition throws IllegalArgumentException with no message; checkState does the same
     * with IllegalStateException.
     */
    public static void checkArgument(boolean condition) {
        if (!condition)
            throw new IllegalArgumentException();
    }

    public static void checkState(boolean condition) {
        if (!condition)
            throw new IllegalStateException();
    }

    public static void logVerbose(String message) {
        Log.v(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    /**
     * error goes to Log.e, which prints its stack trace after the message.
     */
    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
