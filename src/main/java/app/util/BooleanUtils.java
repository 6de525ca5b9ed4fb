package app.util;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Flag checks of the app's fragments.
 */
public final class BooleanUtils {

    private BooleanUtils() {
    }

    /**
     * True when the app's graph turns off Hilt's fix by which a detached fragment's getContext
     * gives null.
     */
    public static boolean isContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    /**
     * A flag that may be null, read as false when it is.
     */
    public static boolean orFalse(Boolean value) {
        return booleans.BooleanUtils.isTrue(value);
    }
}
