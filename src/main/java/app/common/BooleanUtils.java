package app.common;

/**
 * Reads a nullable Boolean, with null counting as false.
 */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return booleans.BooleanUtils.isTrue(value);
    }
}
