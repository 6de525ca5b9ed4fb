package app.util;

/**
 * Checks of boxed flags that may be null.
 */
public final class Bools {

    private Bools() {
    }

    /**
     * True only for a flag that is set and true; null counts as false.
     */
    public static boolean isTrue(Boolean value) {
        return booleans.BooleanUtils.isTrue(value);
    }
}
