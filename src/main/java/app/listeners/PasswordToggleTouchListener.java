package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.binding.EditFormBinding;
import app.binding.FormViewBinding;
import app.checks.Checks;
import app.ui.listeners.LoginBottomSheet;
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity;

// Shows the password as plain text while pressed and masks it again on release.
public final class PasswordToggleTouchListener implements View.OnTouchListener {
    /**
     * Selects the field: 0 the emailInput of a FormViewBinding, 1 its passwordInput, anything else
     * the passwordInput of an EditFormBinding. target must match that binding type or the cast
     * throws.
     */
    public final int kind;
    public final Object target;

    public PasswordToggleTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                FormViewBinding formViewBinding = (FormViewBinding) this.target;
                int i = ChangePasswordActivity.DEFAULT_MODE;
                Checks.checkParameter(formViewBinding, "$this_run");
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions change nothing. Every
                // path returns true, so this listener consumes the whole touch sequence.
                int action = event.getAction();
                if (action == 0) {
                    int selectionStart = formViewBinding.emailInput.getSelectionStart();
                    // Input type 1 is TYPE_CLASS_TEXT, shown as plain text. The selection start is
                    // read before and set after, keeping the cursor where it was.
                    formViewBinding.emailInput.setInputType(1);
                    formViewBinding.emailInput.setSelection(selectionStart);
                    return true;
                } else if (action != 1) {
                    return true;
                } else {
                    int selectionStart2 = formViewBinding.emailInput.getSelectionStart();
                    // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), which
                    // masks the text again.
                    formViewBinding.emailInput.setInputType(129);
                    formViewBinding.emailInput.setSelection(selectionStart2);
                    return true;
                }
            case 1:
                FormViewBinding formViewBinding2 = (FormViewBinding) this.target;
                int i2 = ChangePasswordActivity.DEFAULT_MODE;
                Checks.checkParameter(formViewBinding2, "$this_run");
                int action2 = event.getAction();
                if (action2 == 0) {
                    int selectionStart3 = formViewBinding2.passwordInput.getSelectionStart();
                    formViewBinding2.passwordInput.setInputType(1);
                    formViewBinding2.passwordInput.setSelection(selectionStart3);
                    return true;
                } else if (action2 != 1) {
                    return true;
                } else {
                    int selectionStart4 = formViewBinding2.passwordInput.getSelectionStart();
                    formViewBinding2.passwordInput.setInputType(129);
                    formViewBinding2.passwordInput.setSelection(selectionStart4);
                    return true;
                }
            default:
                EditFormBinding editFormBinding = (EditFormBinding) this.target;
                int i3 = LoginBottomSheet.defaultValue;
                Checks.checkParameter(editFormBinding, "$this_run");
                int action3 = event.getAction();
                if (action3 == 0) {
                    int selectionStart5 = editFormBinding.passwordInput.getSelectionStart();
                    editFormBinding.passwordInput.setInputType(1);
                    editFormBinding.passwordInput.setSelection(selectionStart5);
                    return true;
                } else if (action3 != 1) {
                    return true;
                } else {
                    int selectionStart6 = editFormBinding.passwordInput.getSelectionStart();
                    editFormBinding.passwordInput.setInputType(129);
                    editFormBinding.passwordInput.setSelection(selectionStart6);
                    return true;
                }
        }
    }
}
