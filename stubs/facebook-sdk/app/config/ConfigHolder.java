package app.config;

/**
 * Stand-in for the Facebook SDK's automatic event logging setting, which CrashReporter reads before it
 * logs and sends a report. Without the SDK's manifest entry that turns it off, it is on.
 */
public final class ConfigHolder {
    private ConfigHolder() {
    }

    public static boolean isAvailable() {
        return true;
    }
}
