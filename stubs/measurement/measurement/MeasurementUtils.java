// Stand-in for the measurement SDK's event helpers (not served).
package measurement;

import android.os.Bundle;

public final class MeasurementUtils {
    /** Copies the screen parameters into an event's bundle; overwrite decides who wins a key. */
    public static void putScreenParams(Bundle screenParams, Bundle event, boolean overwrite) {
        for (String key : screenParams.keySet())
            if (overwrite || !event.containsKey(key))
                event.putString(key, screenParams.getString(key));
    }
}
