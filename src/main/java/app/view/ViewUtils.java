package app.view;

import android.view.View;

/**
 * Small view helpers of the app's screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * An active view takes clicks; an inactive one is shown disabled.
     */
    public static void setActive(View view, boolean active) {
        view.setEnabled(active);
    }
}
