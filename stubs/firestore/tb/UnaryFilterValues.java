/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package tb;

/** The two values that unary filters compare with: NaN and null. */
public final class UnaryFilterValues {
    public static final Object a = Double.NaN;
    public static final Object b = null;

    private UnaryFilterValues() {
    }
}
