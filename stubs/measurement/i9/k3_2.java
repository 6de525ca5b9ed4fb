/* Stand-in for Firebase Analytics' measurement service (not served): its upload callback and log, for app/bridge/Delegator. */
package i9;

import android.util.Log;

/** The measurement service, down to its log. */
public final class k3_2 {
    /** One logger per level; the error and warning levels have one each for the primary and secondary service. */
    public static final class Loggers {
        public final q2_2 J = new q2_2(Log.ERROR, "[secondary] ");
        public final q2_2 K = new q2_2(Log.ERROR, "[primary] ");
        public final q2_2 L = new q2_2(Log.ERROR, "");
        public final q2_2 M = new q2_2(Log.WARN, "[secondary] ");
        public final q2_2 N = new q2_2(Log.WARN, "[primary] ");
        public final q2_2 O = new q2_2(Log.WARN, "");
        public final q2_2 P = new q2_2(Log.INFO, "");
        public final q2_2 Q = new q2_2(Log.VERBOSE, "");
        public final q2_2 R = new q2_2(Log.DEBUG, "");
    }

    private final Loggers loggers = new Loggers();

    public Loggers K() {
        return loggers;
    }
}
