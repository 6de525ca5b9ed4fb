/*
 * Observes two kinds of values for a change-password sheet, selected by type. With 0, each Boolean
 * is passed to the sheet's handleHostState. With any other type, each Exception becomes an error
 * dialog on the sheet.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import app.alerts.DialogHelper;
import app.dialog.BaseBottomSheetFragment;
import kotlin.jvm.internal.Intrinsics;

import com.elralor.fyb.model.exception.ApiException;

public final class ResultObserver implements Observer {
    public final ChangePasswordFragment owner;
    /**
     * With 0 the observed values must be Boolean; otherwise they must be Exception. A mismatch
     * fails with a ClassCastException.
     */
    public final int type;

    public ResultObserver(ChangePasswordFragment changePasswordFragment, int i) {
        this.type = i;
        this.owner = changePasswordFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                BaseBottomSheetFragment changePasswordFragment = this.owner;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                // A null Boolean fails here instead of reaching handleHostState.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                changePasswordFragment.handleHostState(bool);
                return;
            default:
                ChangePasswordFragment passwordSheet = this.owner;
                Exception exc = (Exception) obj;
                Intrinsics.checkNotNullParameter(passwordSheet, "this$0");
                // Only an ApiException supplies a message. Any other exception, a null one, or a
                // null message leaves the dialog body empty.
                ApiException apiException = exc instanceof ApiException ? (ApiException) exc : null;
                String messageError = apiException != null ? apiException.getMessageError() : null;
                if (messageError == null) {
                    messageError = "";
                }
                // Shown on the sheet with a fixed title and a retry button label.
                DialogHelper.showDialog(passwordSheet, "Update Unsuccessful", messageError, "Try Again", null, 8, null);
                return;
        }
    }
}
