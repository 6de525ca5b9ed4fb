// Stand-in for the measurement SDK's flag source (not served): the one instance, b.
package i9;

public final class FlagSource {
    public static final FlagSource b = new FlagSource();
}
