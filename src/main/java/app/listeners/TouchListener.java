package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.binding.FragmentBottomSheetChangePasswordBinding;
import app.model2.Intrinsics;

/**
 * mode selects the field: 0 is emailInput, 1 is passwordInput, and any other value is
 * rePasswordInput.
 */
public final class TouchListener implements View.OnTouchListener {
    public final FragmentBottomSheetChangePasswordBinding binding;
    public final int mode;

    public TouchListener(FragmentBottomSheetChangePasswordBinding signUpFormBinding, int i) {
        this.mode = i;
        this.binding = signUpFormBinding;
    }

    // Shows the password as plain text while pressed and masks it again on release.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                FragmentBottomSheetChangePasswordBinding signUpFormBinding = this.binding;
                Intrinsics.checkNotNullParameter(signUpFormBinding, "$this_run");
                // Only ACTION_DOWN (0) and ACTION_UP (1) change the field. Moves and all other
                // actions keep whatever input type is current.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        // The cursor position is read before the type change and set again after
                        // it, so the caret stays where the user left it.
                        int selectionStart2 = signUpFormBinding.etCurrentPassword.getSelectionStart();
                        // 129 is text with the password variation, which masks the characters
                        // again.
                        signUpFormBinding.etCurrentPassword.setInputType(129);
                        signUpFormBinding.etCurrentPassword.setSelection(selectionStart2);
                    }
                } else {
                    int selectionStart22 = signUpFormBinding.etCurrentPassword.getSelectionStart();
                    // 1 is plain text, so the characters show while the finger is down.
                    signUpFormBinding.etCurrentPassword.setInputType(1);
                    signUpFormBinding.etCurrentPassword.setSelection(selectionStart22);
                }
                // Returning true consumes every event, so the field's own onTouchEvent never runs
                // for touches handled here.
                return true;
            case 1:
                FragmentBottomSheetChangePasswordBinding signUpFormBinding2 = this.binding;
                Intrinsics.checkNotNullParameter(signUpFormBinding2, "$this_run");
                int action2 = motionEvent.getAction();
                if (action2 != 0) {
                    if (action2 == 1) {
                        int selectionStart3 = signUpFormBinding2.etPassword.getSelectionStart();
                        signUpFormBinding2.etPassword.setInputType(129);
                        signUpFormBinding2.etPassword.setSelection(selectionStart3);
                    }
                } else {
                    int selectionStart32 = signUpFormBinding2.etPassword.getSelectionStart();
                    signUpFormBinding2.etPassword.setInputType(1);
                    signUpFormBinding2.etPassword.setSelection(selectionStart32);
                }
                return true;
            default:
                FragmentBottomSheetChangePasswordBinding signUpFormBinding3 = this.binding;
                Intrinsics.checkNotNullParameter(signUpFormBinding3, "$this_run");
                int action3 = motionEvent.getAction();
                if (action3 != 0) {
                    if (action3 == 1) {
                        int selectionStart4 = signUpFormBinding3.etRePassword.getSelectionStart();
                        signUpFormBinding3.etRePassword.setInputType(129);
                        signUpFormBinding3.etRePassword.setSelection(selectionStart4);
                    }
                } else {
                    int selectionStart42 = signUpFormBinding3.etRePassword.getSelectionStart();
                    signUpFormBinding3.etRePassword.setInputType(1);
                    signUpFormBinding3.etRePassword.setSelection(selectionStart42);
                }
                return true;
        }
    }
}
