package viewcompat;

import android.view.Window;

/** The insets controller from API 30. */
public final class InsetsControllerImpl30 extends InsetsControllerImpl20 {
    public InsetsControllerImpl30(Window window) {
        super(window);
    }
}
