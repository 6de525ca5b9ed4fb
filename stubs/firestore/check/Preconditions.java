/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package check;

public final class Preconditions {
    private Preconditions() {
    }

    /** Fails with an AssertionError carrying the message when the condition does not hold. */
    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
        }
    }

    /** As hardAssert, with the message formatted from the arguments when the condition fails. */
    public static void hardAssert(boolean condition, String format, Object... args) {
        if (!condition) {
            fail(format, args);
        }
    }

    /** Always fails with an AssertionError carrying the formatted message. */
    public static void fail(String format, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
    }
}
