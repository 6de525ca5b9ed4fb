/*
 * Writes debug lines under the tag AppLogger; Java callers go through
 * AppLogger.Companion.log(message).
 */
package logging;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class AppLogger {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void log(String message) {
            Log.d("AppLogger", message);
        }
    }
}
