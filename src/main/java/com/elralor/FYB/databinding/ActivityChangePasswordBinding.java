/*
 * Inflates activity_change_password and looks up six child views by id. All six go with the root
 * to FormViewBinding, and this class keeps four of them in its own fields as well. The two
 * password icons are held only by FormViewBinding, so code that needs them goes through the base
 * type.
 */
package com.elralor.FYB.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.binding.FormViewBinding;
import com.elralor.FYB.R;

/**
 * View binding of activity_change_password, by the views' ids; the listeners reach the same views
 * through FormViewBinding, which holds the password icons.
 */
public final class ActivityChangePasswordBinding extends FormViewBinding {
    public final AppCompatTextView btChangePassword;
    public final AppCompatEditText etPassword;
    public final AppCompatEditText etRePassword;
    public final AppCompatTextView tvDescription;

    private ActivityChangePasswordBinding(ConstraintLayout rootView, AppCompatTextView btChangePassword,
            AppCompatEditText etPassword, AppCompatEditText etRePassword, AppCompatImageView ivPassword,
            AppCompatImageView ivRePassword, AppCompatTextView tvDescription) {
        // The base class gets the same references as the fields below, so a view reached through
        // either type is one object.
        super(rootView, btChangePassword, etPassword, etRePassword, ivPassword, ivRePassword, tvDescription);
        this.btChangePassword = btChangePassword;
        this.etPassword = etPassword;
        this.etRePassword = etRePassword;
        this.tvDescription = tvDescription;
    }

    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached here and its layout params are not built
        // from a parent.
        View root = inflater.inflate(R.layout.activity_change_password, null, false);
        // findChildViewById gives null for an id that is not under the root, and no lookup here is
        // checked, so a view missing from the layout arrives as a null field.
        return new ActivityChangePasswordBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.btChangePassword),
                ViewBindings.findChildViewById(root, R.id.etPassword),
                ViewBindings.findChildViewById(root, R.id.etRePassword),
                ViewBindings.findChildViewById(root, R.id.ivPassword),
                ViewBindings.findChildViewById(root, R.id.ivRePassword),
                ViewBindings.findChildViewById(root, R.id.tvDescription));
    }
}
