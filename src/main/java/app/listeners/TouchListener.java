/*
 * Lets a user reveal a masked field on the form by pressing on it. Pressing down switches the
 * chosen input to plain text, and lifting the finger switches it back to masked password text. The
 * mode picks the input: 0 for emailInput, 1 for passwordInput and anything else for
 * rePasswordInput. Each switch keeps the caret where it was.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.binding.SignUpFormBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TouchListener implements View.OnTouchListener {
    public final SignUpFormBinding binding;
    /**
     * Any value other than 0 or 1 acts on rePasswordInput.
     */
    public final int mode;

    public TouchListener(SignUpFormBinding signUpFormBinding, int i) {
        this.mode = i;
        this.binding = signUpFormBinding;
    }

    // Shows the password as plain text while pressed and masks it again on release.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                SignUpFormBinding signUpFormBinding = this.binding;
                Intrinsics.checkNotNullParameter(signUpFormBinding, "$this_run");
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Other actions, such as move or
                // cancel, leave the input type as it is.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        int caretAtRelease = signUpFormBinding.emailInput.getSelectionStart();
                        // 129 is TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD, which masks
                        // the text. The caret read just before is restored because changing the
                        // input type can move it.
                        signUpFormBinding.emailInput.setInputType(129);
                        signUpFormBinding.emailInput.setSelection(caretAtRelease);
                    }
                } else {
                    int caretAtPress = signUpFormBinding.emailInput.getSelectionStart();
                    // 1 is plain TYPE_CLASS_TEXT, so the characters are shown.
                    signUpFormBinding.emailInput.setInputType(1);
                    signUpFormBinding.emailInput.setSelection(caretAtPress);
                }
                // Returning true consumes the event, so the view's own onTouchEvent is not called
                // for it.
                return true;
            case 1:
                // Same sequence as mode 0, applied to passwordInput.
                SignUpFormBinding formForPassword = this.binding;
                Intrinsics.checkNotNullParameter(formForPassword, "$this_run");
                int passwordAction = motionEvent.getAction();
                if (passwordAction != 0) {
                    if (passwordAction == 1) {
                        int caretAtRelease = formForPassword.passwordInput.getSelectionStart();
                        formForPassword.passwordInput.setInputType(129);
                        formForPassword.passwordInput.setSelection(caretAtRelease);
                    }
                } else {
                    int caretAtPress = formForPassword.passwordInput.getSelectionStart();
                    formForPassword.passwordInput.setInputType(1);
                    formForPassword.passwordInput.setSelection(caretAtPress);
                }
                return true;
            default:
                // Same sequence, applied to rePasswordInput.
                SignUpFormBinding formForRePassword = this.binding;
                Intrinsics.checkNotNullParameter(formForRePassword, "$this_run");
                int rePasswordAction = motionEvent.getAction();
                if (rePasswordAction != 0) {
                    if (rePasswordAction == 1) {
                        int caretAtRelease = formForRePassword.rePasswordInput.getSelectionStart();
                        formForRePassword.rePasswordInput.setInputType(129);
                        formForRePassword.rePasswordInput.setSelection(caretAtRelease);
                    }
                } else {
                    int caretAtPress = formForRePassword.rePasswordInput.getSelectionStart();
                    formForRePassword.rePasswordInput.setInputType(1);
                    formForRePassword.rePasswordInput.setSelection(caretAtPress);
                }
                return true;
        }
    }
}
