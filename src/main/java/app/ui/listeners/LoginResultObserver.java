/*
 * Feeds values observed from the login flow back into the login sheet. Kind 0 forwards a Boolean
 * to the sheet's host-state handler, and any other kind turns an Exception into an error dialog.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.elralor.fyb.model.exception.ApiException;

import app.dialog.BaseBottomSheetFragment;

import app.alerts.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

/** <b>Login Result Observer:</b>
 * Observes the login sheet's state (kind 0) and login errors (other kinds); a failed login shows an error dialog.
 * */

public final class LoginResultObserver implements Observer {

    public final int kind;
    public final LoginBottomSheet owner;

    public LoginResultObserver(LoginBottomSheet owner, int kind) {

        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseBottomSheetFragment this$0 = this.owner;
                // The cast throws ClassCastException for a non-Boolean value, and a null value
                // fails the check below with NullPointerException.
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                this$0.handleHostState(bool);
                return;
            default:
                LoginBottomSheet sheet = this.owner;
                // A value that is not an Exception throws ClassCastException here.
                catchThr(sheet, (Exception) obj);

        }
    }

    private static void catchThr(LoginBottomSheet this$0, Exception exc) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only an ApiException supplies a message. Any other exception, or a null message, shows
        // the dialog with an empty body.
        ApiException apiException = exc instanceof ApiException ? (ApiException) exc : null;
        String message = apiException != null ? apiException.getMessageError() : null;
        if (message == null) {
            message = "";
        }
        DialogHelper.showDialog(this$0, "Login Unsuccessful", message, "Try Again", null, 8, null);
    }
}
