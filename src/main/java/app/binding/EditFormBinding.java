/*
 * Binds the login bottom sheet: inflate builds the layout and looks up its views by id, and the
 * constructor stores each view twice, once under a generic name and once under the sheet's own
 * name. btLogin is passed as titleText, etEmail and etPassword as the two inputs, ivPassword as
 * iconImage, tvGetMore as subtitleText and tvReset as hintText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elralor.FYB.R;

public final class EditFormBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Filled by inflate from the btLogin view, the same object btLogin holds.
     */
    public final AppCompatTextView titleText;

    public final AppCompatEditText emailInput;

    public final AppCompatEditText passwordInput;

    public final AppCompatImageView iconImage;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView hintText;

    /** The login sheet's names for the same views: button, inputs and password toggle. */
    public final AppCompatTextView btLogin;

    public final AppCompatEditText etEmail;

    public final AppCompatEditText etPassword;

    public final AppCompatImageView ivPassword;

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
        this.btLogin = titleText;
        this.etEmail = emailInput;
        this.etPassword = passwordInput;
        this.ivPassword = iconImage;
    }

    @Override
    public View getRoot() {
        return root;
    }
    /**
     * Inflates with attachToParent false so no view is added yet, then adds the root by hand only
     * when asked; parent must be non-null in that case or addView fails. A findChildViewById
     * result is null when the layout lacks that id, and the cast requires the layout's root to be
     * a ConstraintLayout.
     */
    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_login, parent, false);
        if (attachToParent) parent.addView(root);
        return new EditFormBinding((ConstraintLayout) root, ViewBindings.findChildViewById(root, R.id.btLogin), ViewBindings.findChildViewById(root, R.id.etEmail), ViewBindings.findChildViewById(root, R.id.etPassword), ViewBindings.findChildViewById(root, R.id.ivPassword), ViewBindings.findChildViewById(root, R.id.tvGetMore), ViewBindings.findChildViewById(root, R.id.tvReset));
    }
}
