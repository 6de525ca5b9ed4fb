// Stand-in for the measurement SDK's flag source (not served): the one instance, b.
package i9;

public final class i2_2 {
    public static final i2_2 b = new i2_2();
}
