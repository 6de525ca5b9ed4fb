package viewcompat;

import android.view.View;
import android.view.Window;

/** The insets controller from API 23. */
public final class InsetsControllerImpl23 extends InsetsControllerImpl20 {
    public InsetsControllerImpl23(Window window, View view) {
        super(window, view);
    }
}
