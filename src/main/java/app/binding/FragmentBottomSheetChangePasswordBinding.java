package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_bottom_sheet_change_password that ChangePasswordFragment binds.
 */
public final class FragmentBottomSheetChangePasswordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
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
        this.rootView = rootView;
        this.btChangePassword = btChangePassword;
        this.etCurrentPassword = etCurrentPassword;
        this.etPassword = etPassword;
        this.etRePassword = etRePassword;
        this.ivCurrentPassword = ivCurrentPassword;
        this.ivPassword = ivPassword;
        this.ivRePassword = ivRePassword;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
