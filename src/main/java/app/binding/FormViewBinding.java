/*
 * Holds the views of a form with two inputs, two images and an action text, under generic names
 * plus two icon aliases. The constructor stores each argument once and copies logoImage into
 * ivPassword and iconImage into ivRePassword, so each alias and its generic field point to one
 * view. There is no inflate method here, so callers pass views they have already found.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public class FormViewBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatTextView titleText;

    public final AppCompatEditText emailInput;

    public final AppCompatEditText passwordInput;

    public final AppCompatImageView logoImage;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView actionText;

    /** The change-password form's names for the two icons. */
    public final AppCompatImageView ivPassword;

    public final AppCompatImageView ivRePassword;

    /**
     * The two AppCompatImageView parameters are told apart only by position, so swapping them at a
     * call site compiles and swaps ivPassword with ivRePassword.
     */
    public FormViewBinding(
            ConstraintLayout root,
            AppCompatTextView titleText,
            AppCompatEditText emailInput,
            AppCompatEditText passwordInput,
            AppCompatImageView logoImage,
            AppCompatImageView iconImage,
            AppCompatTextView actionText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.actionText = actionText;
        this.ivPassword = logoImage;
        this.ivRePassword = iconImage;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
