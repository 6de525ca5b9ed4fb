package logging;

import android.util.Log;

/** The tag manager's error log. */
public final class Preconditions {
    public static void logError(String message) {
        Log.e("GoogleTagManager", message);
    }
}
