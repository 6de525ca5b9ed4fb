// Stand-in for the measurement SDK's runtime (not served): logger, preferences, configuration,
// the current screen's parameters and the events logged.
package measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MeasurementRuntime {
    public static final class Logger {
        public final Level verbose = new Level();
    }

    public static final class Level {
        public void log(String message) {
            Log.v("FA", message);
        }
    }

    public static final class Preferences {
        public final Flag backgrounded = new Flag();
    }

    public static final class Flag {
        public volatile boolean value;

        public void set(boolean value) {
            this.value = value;
        }
    }

    public static final class Config {
        public boolean paused;
        public final Set<String> enabled = new HashSet<>();

        public boolean isPaused() {
            return paused;
        }

        public boolean isEnabled(String appId, String flag) {
            return enabled.contains(flag);
        }
    }

    public static final class Utils {
        public final Bundle screen = new Bundle();

        public Bundle screenParams(boolean current) {
            return screen;
        }
    }

    public static final class Events {
        public final List<Object[]> logged = new ArrayList<>();

        public void logEvent(String origin, String name, long timestamp, Bundle params) {
            logged.add(new Object[]{origin, name, timestamp, params});
        }
    }

    public final Config config = new Config();
    private final Logger logger = new Logger();
    private final Preferences preferences = new Preferences();
    private final Utils utils = new Utils();
    private final Events events = new Events();

    public Logger logger() {
        return logger;
    }

    public Preferences preferences() {
        return preferences;
    }

    public Utils utils() {
        return utils;
    }

    public Events events() {
        return events;
    }
}
