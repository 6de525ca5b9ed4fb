package utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * app.util.AppUtils under the name and member that the paywalls' sale-video buttons call.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Shows the fragment in the activity's container, as app.util.AppUtils.addFragment does. */
    public static void show(FragmentActivity activity, Fragment fragment, int overlay, int defaults) {
        app.util.AppUtils.addFragment(activity, fragment, overlay, defaults);
    }
}
