package util;

/**
 * Reads the overview's flags, with a null Boolean counting as false.
 */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return booleans.BooleanUtils.isTrue(value);
    }

    public static boolean isFlagSet(boolean flag) {
        return flag;
    }
}
