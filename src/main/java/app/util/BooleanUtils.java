package app.util;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Flag checks of the app's Hilt fragments.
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
}
