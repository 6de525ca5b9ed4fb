package util;

/**
 * A missing Integer counts as 0.
 */
public final class IntUtils {
    private IntUtils() {
    }

    public static int orZero(Integer value) {
        return IntExtensionsKt.toIntOrZero(value);
    }
}
