/*
 * Touch handler shared by three password-style fields, chosen by kind: 0 targets the email input
 * of a FormViewBinding, 1 targets its password input, and any other value targets the password
 * input of an EditFormBinding. On press the field's input type becomes plain text (1), and on
 * release it goes back to masked text (129). The caret position read before each switch is put
 * back after it. Every event is consumed, so the view keeps delivering the rest of the gesture to
 * this listener.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.binding.EditFormBinding;
import app.binding.FormViewBinding;
import app.checks.Checks;

// Shows the password as plain text while pressed and masks it again on release.
public final class PasswordToggleTouchListener implements View.OnTouchListener {
    /**
     * Picks the field to toggle and the type target is cast to; the constructor takes the target
     * first and kind second.
     */
    public final int kind;
    public final Object target;

    public PasswordToggleTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Each branch casts target to the binding type for its kind, so a target of the wrong type
        // fails here with a ClassCastException.
        switch (this.kind) {
            case 0:
                FormViewBinding formViewBinding = (FormViewBinding) this.target;
                Checks.checkParameter(formViewBinding, "$this_run");
                int action = event.getAction();
                if (action == 0) {
                    int selectionStart = formViewBinding.emailInput.getSelectionStart();
                    // 1 is InputType.TYPE_CLASS_TEXT, which shows the characters; the caret read
                    // just above is restored because changing the input type can move it.
                    formViewBinding.emailInput.setInputType(1);
                    formViewBinding.emailInput.setSelection(selectionStart);
                    return true;
                } else if (action != 1) {
                    return true;
                } else {
                    int caretAtRelease = formViewBinding.emailInput.getSelectionStart();
                    // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), which
                    // masks the text again.
                    formViewBinding.emailInput.setInputType(129);
                    formViewBinding.emailInput.setSelection(caretAtRelease);
                    return true;
                }
            case 1:
                FormViewBinding formForPassword = (FormViewBinding) this.target;
                Checks.checkParameter(formForPassword, "$this_run");
                int passwordAction = event.getAction();
                if (passwordAction == 0) {
                    int caretAtPress = formForPassword.passwordInput.getSelectionStart();
                    formForPassword.passwordInput.setInputType(1);
                    formForPassword.passwordInput.setSelection(caretAtPress);
                    return true;
                } else if (passwordAction != 1) {
                    return true;
                } else {
                    int caretAtRelease = formForPassword.passwordInput.getSelectionStart();
                    formForPassword.passwordInput.setInputType(129);
                    formForPassword.passwordInput.setSelection(caretAtRelease);
                    return true;
                }
            default:
                // Reached for every kind other than 0 or 1, so target must then be an
                // EditFormBinding.
                EditFormBinding editFormBinding = (EditFormBinding) this.target;
                Checks.checkParameter(editFormBinding, "$this_run");
                int loginPasswordAction = event.getAction();
                if (loginPasswordAction == 0) {
                    int caretAtPress = editFormBinding.passwordInput.getSelectionStart();
                    editFormBinding.passwordInput.setInputType(1);
                    editFormBinding.passwordInput.setSelection(caretAtPress);
                    return true;
                } else if (loginPasswordAction != 1) {
                    return true;
                } else {
                    int caretAtRelease = editFormBinding.passwordInput.getSelectionStart();
                    editFormBinding.passwordInput.setInputType(129);
                    editFormBinding.passwordInput.setSelection(caretAtRelease);
                    return true;
                }
        }
    }
}
