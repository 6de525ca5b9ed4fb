package app.core;

import java.util.HashSet;

/**
 * Stand-in for the Facebook SDK's configuration: the logging flags and the application id, which
 * stays null until the SDK is initialized (nothing in this app initializes it).
 */
public final class SdkConfig {
    public static final HashSet flags = new HashSet();
    public static volatile String appId;

    private SdkConfig() {
    }
}
