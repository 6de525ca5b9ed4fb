package extension;

/**
 * Null-safe tests of a Boolean under the name the splash screen imports; booleans.BooleanUtils does them.
 */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return booleans.BooleanUtils.isTrue(value);
    }

    public static boolean isFalse(Boolean value) {
        return booleans.BooleanUtils.isFalse(value);
    }
}
