/*
 * Holds the views of the change-password sheet: its submit text view, three password fields and
 * three image views. The constructor passes the root and the six field and image views to
 * SignUpFormBinding, then stores the same references in its own fields, so code typed against
 * either class reaches the same view objects. Nothing is looked up here.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_bottom_sheet_change_password that ChangePasswordFragment binds, by their
 * ids; the listeners reach the same views through SignUpFormBinding.
 */
public final class FragmentBottomSheetChangePasswordBinding extends SignUpFormBinding {
    public final AppCompatTextView btChangePassword;
    public final AppCompatEditText etCurrentPassword;
    public final AppCompatEditText etPassword;
    public final AppCompatEditText etRePassword;
    public final AppCompatImageView ivCurrentPassword;
    public final AppCompatImageView ivPassword;
    public final AppCompatImageView ivRePassword;

    public FragmentBottomSheetChangePasswordBinding(ConstraintLayout rootView, AppCompatTextView btChangePassword,
            AppCompatEditText etCurrentPassword, AppCompatEditText etPassword, AppCompatEditText etRePassword,
            AppCompatImageView ivCurrentPassword, AppCompatImageView ivPassword, AppCompatImageView ivRePassword) {
        // Argument order must match SignUpFormBinding's constructor; the three edit texts share
        // one type, so swapping two of them still compiles but binds the wrong field.
        super(rootView, etCurrentPassword, etPassword, etRePassword, ivCurrentPassword, ivPassword, ivRePassword);
        this.btChangePassword = btChangePassword;
        this.etCurrentPassword = etCurrentPassword;
        this.etPassword = etPassword;
        this.etRePassword = etRePassword;
        this.ivCurrentPassword = ivCurrentPassword;
        this.ivPassword = ivPassword;
        this.ivRePassword = ivRePassword;
    }
}
