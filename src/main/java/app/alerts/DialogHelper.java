package app.alerts;

import alertdialog.AlertListener;
import app.dialog.DialogHandler;

/**
 * Shows an alert through a screen's own dialog handler.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * The form the screens call: each bit of defaults leaves one argument at its default, 2 the
     * message (""), 4 the button title ("", the layout's own text) and 8 the listener (none).
     */
    public static void showDialog(DialogHandler owner, String title, String message, String titleButton,
            AlertListener listener, int defaults, Object unused) {
        if ((defaults & 2) != 0) message = "";
        if ((defaults & 4) != 0) titleButton = "";
        if ((defaults & 8) != 0) listener = null;
        owner.showMessageDialog(title, message, titleButton, listener);
    }
}
