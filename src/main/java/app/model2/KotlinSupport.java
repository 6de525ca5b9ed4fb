package app.model2;

/**
 * Intrinsics under the name that the compiled purchase handlers call; checkParameter is its
 * checkNotNullParameter.
 */
public final class KotlinSupport extends Intrinsics {
    private KotlinSupport() {
    }

    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }
}
