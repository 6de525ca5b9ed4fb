package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import k1.a_2;

public final class EditFormBinding implements a_2 {
    public final ConstraintLayout root;

    public final AppCompatTextView titleText;

    public final AppCompatEditText emailInput;

    public final AppCompatEditText passwordInput;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView hintText;

    /**
     * Title, subtitle and hint are all AppCompatTextView, and both inputs are AppCompatEditText,
     * so argument order alone links each one to its field.
     */
    public EditFormBinding(
            ConstraintLayout root,
            AppCompatTextView titleText,
            AppCompatEditText emailInput,
            AppCompatEditText passwordInput,
            AppCompatImageView iconImage,
            AppCompatTextView subtitleText,
            AppCompatTextView hintText) {
        this.root = root;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    /**
     * Returns root.
     */
    @Override
    public View b() {
        return root;
    }
}
