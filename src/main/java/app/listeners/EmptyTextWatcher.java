/*
 * Keeps the change-password form in step with typing. After each edit it asks the owning fragment
 * to refresh its submit state, then shows or hides the icon beside the edited input. The type
 * given at construction picks the icon: 0 for currentPasswordIcon, 1 for passwordIcon, and
 * anything else for rePasswordIcon.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.binding.SignUpFormBinding;
import app.ext.BooleanUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyTextWatcher implements TextWatcher {
    public final SignUpFormBinding binding;
    public final ChangePasswordFragment owner;
    /**
     * Chooses which icon this watcher drives; any value other than 0 or 1 goes to rePasswordIcon.
     */
    public final int type;

    public EmptyTextWatcher(ChangePasswordFragment changePasswordFragment, SignUpFormBinding signUpFormBinding, int i) {
        this.type = i;
        this.owner = changePasswordFragment;
        this.binding = signUpFormBinding;
    }

    // The field's icon is visible only while the field is empty.
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Starts as "empty" and is cleared only when the text is non-null and has at least one
        // character, so null text counts as empty.
        boolean z = true;
        int fieldKind = this.type;
        // INVISIBLE keeps the icon's space in the layout so fields do not shift.
        int i3 = View.INVISIBLE;
        if (fieldKind == 0) {
            // The submit state is refreshed before the icon on every edit, whether or not
            // emptiness changed.
            ChangePasswordFragment.updateSubmitState(this.owner);
            View appCompatImageView = this.binding.currentPasswordIcon;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivCurrentPassword");
            if (editable != null && editable.length() != 0) {
                z = false;
            }
            if (BooleanUtils.isTrue(Boolean.valueOf(z))) {
                i3 = View.VISIBLE;
            }
            appCompatImageView.setVisibility(i3);
            return;
        } else if (fieldKind == 1) {
            ChangePasswordFragment.updateSubmitState(this.owner);
            View passwordEmptyIcon = this.binding.passwordIcon;
            Intrinsics.checkNotNullExpressionValue(passwordEmptyIcon, "ivPassword");
            if (editable != null && editable.length() != 0) {
                z = false;
            }
            if (BooleanUtils.isTrue(Boolean.valueOf(z))) {
                i3 = View.VISIBLE;
            }
            passwordEmptyIcon.setVisibility(i3);
            return;
        } else {
            ChangePasswordFragment.updateSubmitState(this.owner);
            View rePasswordEmptyIcon = this.binding.rePasswordIcon;
            Intrinsics.checkNotNullExpressionValue(rePasswordEmptyIcon, "ivRePassword");
            if (editable != null && editable.length() != 0) {
                z = false;
            }
            if (BooleanUtils.isTrue(Boolean.valueOf(z))) {
                i3 = View.VISIBLE;
            }
            rePasswordEmptyIcon.setVisibility(i3);
        }
    }

    /**
     * All work happens in afterTextChanged, when the final text is known; this callback and
     * onTextChanged do nothing.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int replacedCount, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int replacedCount, int i3) {
    }
}
