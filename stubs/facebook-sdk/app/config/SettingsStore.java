package app.config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Facebook SDK's app settings store. The SDK fetches each app's settings from its
 * server; here no server is reached, so the store holds what was put in it for an app id.
 */
public final class SettingsStore {
    private static final ConcurrentHashMap<String, Symbol> settings = new ConcurrentHashMap<>();

    private SettingsStore() {
    }

    /** The settings kept for appId, or null; a fetch is never forced, there being no server. */
    public static Symbol getSettings(String appId, boolean forceFetch) {
        return appId == null ? null : settings.get(appId);
    }

    public static void put(String appId, Symbol symbol) {
        settings.put(appId, symbol);
    }
}
