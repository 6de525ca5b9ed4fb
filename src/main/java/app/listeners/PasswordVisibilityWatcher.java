/*
 * Text watcher for the two password fields of ChangePasswordActivity. After every edit it asks the
 * activity to refresh its submit button, then sets the visibility of the icon beside the edited
 * field from whether that field is now empty. kind 0 drives ivPassword and any other value drives
 * ivRePassword; the before and during callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.binding.FormViewBinding;
import app.checks.Checks;
import app.util.Bools;
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity;

public final class PasswordVisibilityWatcher implements TextWatcher {
    public final int kind;
    public final ChangePasswordActivity activity;
    public final FormViewBinding binding;

    public PasswordVisibilityWatcher(ChangePasswordActivity changePasswordActivity, FormViewBinding formViewBinding, int i) {
        this.kind = i;
        this.activity = changePasswordActivity;
        this.binding = formViewBinding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                ChangePasswordActivity.updateSubmitButton(this.activity);
                View view = this.binding.ivPassword;
                Checks.checkExpression(view, "ivPassword");
                // A null Editable counts as empty, the same as zero length.
                boolean isPasswordEmpty = editable == null || editable.length() == 0;
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the icon but keeps its
                // layout space so neighbouring views do not shift.
                view.setVisibility(Bools.isTrue(Boolean.valueOf(isPasswordEmpty)) ? 0 : 4);
                return;
            default:
                ChangePasswordActivity.updateSubmitButton(this.activity);
                View rePasswordEmptyIcon = this.binding.ivRePassword;
                Checks.checkExpression(rePasswordEmptyIcon, "ivRePassword");
                boolean isRePasswordEmpty = editable == null || editable.length() == 0;
                rePasswordEmptyIcon.setVisibility(Bools.isTrue(Boolean.valueOf(isRePasswordEmpty)) ? 0 : 4);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int replacedLength, int insertedLength) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int replacedLength, int insertedLength) {
    }
}
