package checks;

public final class Numbers {
    /** A null Integer unboxes to 0. */
    public static int unboxInt(Integer value) {
        return util.IntExtensionsKt.toIntOrZero(value);
    }
}
