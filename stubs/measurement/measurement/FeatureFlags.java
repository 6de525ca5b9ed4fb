// Stand-in for the measurement SDK's feature flags (not served).
package measurement;

public final class FeatureFlags {
    public static final String backgroundEngagement = "background_engagement";
}
