// Stand-in for one measurement SDK flag group (not served): a supplies the flag's long value,
// which stays at its default, 0, unless value is set.
package f9;

import i9.ValueSupplier;

public final class FlagGroup {
    public static volatile long value;
    public static final ValueSupplier a = () -> value;
}
