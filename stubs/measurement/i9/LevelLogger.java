/* Stand-in for Firebase Analytics' measurement service (not served): its upload callback and log, for app/bridge/Delegator. */
package i9;

import android.util.Log;

/** Writes messages, with up to three arguments after them, to the Android log at one level. */
public final class LevelLogger {
    public static final String TAG = "FA";

    private final int priority;
    private final String prefix;

    public LevelLogger(int priority, String prefix) {
        this.priority = priority;
        this.prefix = prefix;
    }

    public void b(String message) {
        Log.println(priority, TAG, prefix + message);
    }

    public void c(String message, Object first) {
        b(message + ", " + first);
    }

    public void d(String message, Object first, Object second) {
        b(message + ", " + first + ", " + second);
    }

    public void e(String message, Object first, Object second, Object third) {
        b(message + ", " + first + ", " + second + ", " + third);
    }
}
