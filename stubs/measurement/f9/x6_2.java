// Stand-in for the measurement SDK's flag registry (not served): F supplies the flag group.
package f9;

import i9.g2_2;

public final class x6_2 {
    public static final g2_2 F = z6_2::new;
}
