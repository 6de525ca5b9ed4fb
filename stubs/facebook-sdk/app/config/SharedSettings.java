package app.config;

import java.util.HashSet;

/** Stand-in for a Facebook SDK settings set that CrashReporter reads and leaves unused. */
public final class SharedSettings {
    public static final HashSet entries = new HashSet();

    private SharedSettings() {
    }
}
