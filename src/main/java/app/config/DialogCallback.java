package app.config;

import callbacks.AlertDialogCallback;

/**
 * The change-password screens' name for AlertDialogCallback: kind 0 leaves ChangePasswordActivity
 * for MainActivity, kind 1 leaves the change-password sheet as it is.
 */
public final class DialogCallback extends AlertDialogCallback {
    public DialogCallback(Object host, int kind) {
        super(host, kind);
    }
}
