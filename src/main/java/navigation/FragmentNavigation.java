/*
 * Static helpers that pass straight to AppUtils: one attaches an argument-writing block to a
 * fragment and returns that same fragment, the other adds a fragment to an activity.
 */
package navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home screen's navigation: arguments and the activity's container, through app.util's
 * AppUtils.
 */
public final class FragmentNavigation {
    /**
     * Private, since the class holds only static methods.
     */
    private FragmentNavigation() {
    }

    public static <T extends Fragment> T withArguments(T fragment, Function1<? super Bundle, Unit> writer) {
        return AppUtils.withArgs(fragment, writer);
    }

    public static void openFragment(FragmentActivity activity, Fragment fragment, int overlay, int defaults) {
        AppUtils.addFragment(activity, fragment, overlay, defaults);
    }
}
