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

    /**
     * Always fails with an AssertionError carrying the formatted message; an enum argument is given
     * as its ordinal, the number that the messages' %d asks for.
     */
    public static void fail(String format, Object... args) {
        Object[] values = args.clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Enum) {
                values[i] = ((Enum) values[i]).ordinal();
            }
        }
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, values));
    }
}
