package booleans;

/**
 * Reads a nullable Boolean, with null counting as neither true nor false.
 */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return extensions.BooleanExtensionsKt.isTrue(value);
    }

    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }

    /** A null value unboxes to false. */
    public static boolean unboxBoolean(Boolean value) {
        return isTrue(value);
    }
}
