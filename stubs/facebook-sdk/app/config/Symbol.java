package app.config;

/**
 * Stand-in for the Facebook SDK's fetched app settings: the suggested-events configuration and the
 * metadata rules, both JSON, as the server sent them.
 */
public final class Symbol {
    public final String eventConfig;
    public final String rulesJson;

    public Symbol(String eventConfig, String rulesJson) {
        this.eventConfig = eventConfig;
        this.rulesJson = rulesJson;
    }
}
