package alerts;

import alertdialog.AlertListener;
import app.dialog.DialogHandler;

/**
 * app.alerts.DialogHelper under the name and member that the paywalls' purchase observers call.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void showMessage(DialogHandler owner, String title, String message, String titleButton,
            AlertListener listener, int defaults, Object unused) {
        app.alerts.DialogHelper.showDialog(owner, title, message, titleButton, listener, defaults, unused);
    }
}
