package viewcompat;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/** A window's insets controller; AndroidX's controller picks the API level's own itself. */
public class InsetsControllerImpl20 {
    public final WindowInsetsControllerCompat controller;

    public InsetsControllerImpl20(Window window) {
        this(window, window.getDecorView());
    }

    public InsetsControllerImpl20(Window window, View view) {
        controller = new WindowInsetsControllerCompat(window, view);
    }
}
