package app.ext;

/**
 * A null Boolean counts as false.
 */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return booleans.BooleanUtils.isTrue(value);
    }
}
