/* Stand-in for Firebase Analytics' measurement service (not served): its upload callback and log, for app/bridge/Delegator. */
package i9;

import android.util.Log;

/** The measurement service, down to its log. */
public final class MeasurementService {
    /** One logger per level; the error and warning levels have one each for the primary and secondary service. */
    public static final class Loggers {
        public final LevelLogger J = new LevelLogger(Log.ERROR, "[secondary] ");
        public final LevelLogger K = new LevelLogger(Log.ERROR, "[primary] ");
        public final LevelLogger L = new LevelLogger(Log.ERROR, "");
        public final LevelLogger M = new LevelLogger(Log.WARN, "[secondary] ");
        public final LevelLogger N = new LevelLogger(Log.WARN, "[primary] ");
        public final LevelLogger O = new LevelLogger(Log.WARN, "");
        public final LevelLogger P = new LevelLogger(Log.INFO, "");
        public final LevelLogger Q = new LevelLogger(Log.VERBOSE, "");
        public final LevelLogger R = new LevelLogger(Log.DEBUG, "");
    }

    private final Loggers loggers = new Loggers();

    public Loggers K() {
        return loggers;
    }
}
