package utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * app.util.AppUtils under the name and members that the paywalls' sale-video buttons and the login
 * sheet call.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Shows the fragment in the activity's container, as app.util.AppUtils.addFragment does. */
    public static void show(FragmentActivity activity, Fragment fragment, int overlay, int defaults) {
        app.util.AppUtils.addFragment(activity, fragment, overlay, defaults);
    }

    /** Starts the activity of that class, as app.util.AppUtils.startActivity does. */
    public static void launchActivity(Context context, kotlin.reflect.KClass<?> activity, Bundle extras) {
        app.util.AppUtils.startActivity(context, activity, extras);
    }
}
