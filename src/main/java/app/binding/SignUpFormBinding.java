package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The change-password sheet's fields and their show-password icons, under the names that its
 * listeners use: emailInput holds the current password, passwordInput the new one and
 * rePasswordInput its re-entry.
 */
public class SignUpFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText passwordInput;
    public final AppCompatEditText rePasswordInput;
    public final AppCompatImageView currentPasswordIcon;
    public final AppCompatImageView passwordIcon;
    public final AppCompatImageView rePasswordIcon;

    public SignUpFormBinding(ConstraintLayout root, AppCompatEditText emailInput, AppCompatEditText passwordInput,
            AppCompatEditText rePasswordInput, AppCompatImageView currentPasswordIcon, AppCompatImageView passwordIcon,
            AppCompatImageView rePasswordIcon) {
        this.root = root;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.rePasswordInput = rePasswordInput;
        this.currentPasswordIcon = currentPasswordIcon;
        this.passwordIcon = passwordIcon;
        this.rePasswordIcon = rePasswordIcon;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
