/*
 * Binds the sign-up bottom sheet: inflate builds its layout, hands the view with id btSignUp to
 * label and the one with id etEmail to input, and getRoot returns the layout's ConstraintLayout
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elralor.FYB.R;

public final class SearchBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView label;
    public final AppCompatEditText input;

    public SearchBarBinding(
            ConstraintLayout root,
            AppCompatTextView label,
            AppCompatEditText input
    ) {
        this.root = root;
        this.label = label;
        this.input = input;
    }

    @Override
    public View getRoot() {
        return root;
    }
    /**
     * Inflates unattached and adds to parent only when attachToParent is true, so parent may be
     * null only when it is false. A missing id yields a null field rather than an error, and the
     * layout's root must be a ConstraintLayout for the cast to pass.
     */
    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_sign_up, parent, false);
        if (attachToParent) parent.addView(root);
        return new SearchBarBinding((ConstraintLayout) root, ViewBindings.findChildViewById(root, R.id.btSignUp), ViewBindings.findChildViewById(root, R.id.etEmail));
    }
}
