package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.binding.SignUpFormBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * mode selects the field: 0 is emailInput, 1 is passwordInput, and any other value is
 * rePasswordInput.
 */
public final class TouchListener implements View.OnTouchListener {
    public final SignUpFormBinding binding;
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
                int i = ChangePasswordFragment.stableMarker;
                Intrinsics.checkNotNullParameter(signUpFormBinding, "$this_run");
                // Only ACTION_DOWN (0) and ACTION_UP (1) change the field. Moves and all other
                // actions keep whatever input type is current.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        // The cursor position is read before the type change and set again after
                        // it, so the caret stays where the user left it.
                        int selectionStart2 = signUpFormBinding.emailInput.getSelectionStart();
                        // 129 is text with the password variation, which masks the characters
                        // again.
                        signUpFormBinding.emailInput.setInputType(129);
                        signUpFormBinding.emailInput.setSelection(selectionStart2);
                    }
                } else {
                    int selectionStart22 = signUpFormBinding.emailInput.getSelectionStart();
                    // 1 is plain text, so the characters show while the finger is down.
                    signUpFormBinding.emailInput.setInputType(1);
                    signUpFormBinding.emailInput.setSelection(selectionStart22);
                }
                // Returning true consumes every event, so the field's own onTouchEvent never runs
                // for touches handled here.
                return true;
            case 1:
                SignUpFormBinding signUpFormBinding2 = this.binding;
                int i2 = ChangePasswordFragment.stableMarker;
                Intrinsics.checkNotNullParameter(signUpFormBinding2, "$this_run");
                int action2 = motionEvent.getAction();
                if (action2 != 0) {
                    if (action2 == 1) {
                        int selectionStart3 = signUpFormBinding2.passwordInput.getSelectionStart();
                        signUpFormBinding2.passwordInput.setInputType(129);
                        signUpFormBinding2.passwordInput.setSelection(selectionStart3);
                    }
                } else {
                    int selectionStart32 = signUpFormBinding2.passwordInput.getSelectionStart();
                    signUpFormBinding2.passwordInput.setInputType(1);
                    signUpFormBinding2.passwordInput.setSelection(selectionStart32);
                }
                return true;
            default:
                SignUpFormBinding signUpFormBinding3 = this.binding;
                int i3 = ChangePasswordFragment.stableMarker;
                Intrinsics.checkNotNullParameter(signUpFormBinding3, "$this_run");
                int action3 = motionEvent.getAction();
                if (action3 != 0) {
                    if (action3 == 1) {
                        int selectionStart4 = signUpFormBinding3.rePasswordInput.getSelectionStart();
                        signUpFormBinding3.rePasswordInput.setInputType(129);
                        signUpFormBinding3.rePasswordInput.setSelection(selectionStart4);
                    }
                } else {
                    int selectionStart42 = signUpFormBinding3.rePasswordInput.getSelectionStart();
                    signUpFormBinding3.rePasswordInput.setInputType(1);
                    signUpFormBinding3.rePasswordInput.setSelection(selectionStart42);
                }
                return true;
        }
    }
}
