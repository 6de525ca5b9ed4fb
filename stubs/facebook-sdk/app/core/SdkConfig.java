package app.core;

/**
 * Stand-in for the Facebook SDK's configuration: the application id, which
 * stays null until the SDK is initialized (nothing in this app initializes it).
 */
public final class SdkConfig {
    public static volatile String appId;

    private SdkConfig() {
    }
}
