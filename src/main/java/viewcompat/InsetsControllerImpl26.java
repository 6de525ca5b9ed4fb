package viewcompat;

import android.view.View;
import android.view.Window;

/** The insets controller from API 26. */
public final class InsetsControllerImpl26 extends InsetsControllerImpl20 {
    public InsetsControllerImpl26(Window window, View view) {
        super(window, view);
    }
}
