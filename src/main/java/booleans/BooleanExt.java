package booleans;

/**
 * The home screen's reading of a nullable Boolean, as BooleanUtils reads it.
 */
public final class BooleanExt {
    private BooleanExt() {
    }

    public static boolean isTrue(Boolean value) {
        return BooleanUtils.isTrue(value);
    }
}
