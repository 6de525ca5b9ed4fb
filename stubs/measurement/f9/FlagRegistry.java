// Stand-in for the measurement SDK's flag registry (not served): F supplies the flag group.
package f9;

import i9.ValueSupplier;

public final class FlagRegistry {
    public static final ValueSupplier F = FlagGroup::new;
}
