package app.checks;

import app.core.SdkConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * The checks that the compiled code calls under this name: Kotlin's null and equality checks, a state
 * check with a message, and the Facebook SDK's check that it was initialized.
 */
public final class Checks {
    private Checks() {
    }

    /** A parameter that Kotlin declares non-null. */
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** A platform expression that Kotlin treats as non-null. */
    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** The Facebook SDK has its application id once it is initialized; before that its calls throw. */
    public static void checkInitialized() {
        if (SdkConfig.appId == null) {
            throw new IllegalStateException("The Facebook SDK has not been initialized");
        }
    }
}
