// Stand-in for one measurement SDK flag group (not served): a supplies the flag's long value,
// which stays at its default, 0, unless value is set.
package f9;

import i9.g2_2;

public final class z6_2 {
    public static volatile long value;
    public static final g2_2 a = () -> value;
}
