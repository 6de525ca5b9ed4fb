package app.lifecycle;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/** Stand-in for the Facebook SDK's view helper: the root view of an activity's window. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static View getRootView(Activity activity) {
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        return window == null ? null : window.getDecorView().getRootView();
    }
}
