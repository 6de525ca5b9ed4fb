/* Stand-in for Firestore's assertion helpers that app/bridge/Delegator calls: they hand on to check.Preconditions. */
package wd;

import check.Preconditions;

public final class Assert {
    private Assert() {
    }

    /** Always fails with the formatted message. */
    public static void E(String format, Object... args) {
        Preconditions.fail(format, args);
    }

    /** Fails with the formatted message when the condition does not hold. */
    public static void K(boolean condition, String format, Object... args) {
        Preconditions.hardAssert(condition, format, args);
    }
}
