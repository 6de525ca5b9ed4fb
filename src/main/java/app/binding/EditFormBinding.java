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

    public final AppCompatTextView btLogin;

    public final AppCompatEditText etEmail;

    public final AppCompatEditText etPassword;

    public final AppCompatImageView ivPassword;

    public final AppCompatTextView tvGetMore;

    public final AppCompatTextView tvReset;

    /**
     * Title, subtitle and hint are all AppCompatTextView, and both inputs are AppCompatEditText,
     * so argument order alone links each one to its field.
     */
    public EditFormBinding(
            ConstraintLayout root,
            AppCompatTextView btLogin,
            AppCompatEditText etEmail,
            AppCompatEditText etPassword,
            AppCompatImageView ivPassword,
            AppCompatTextView tvGetMore,
            AppCompatTextView tvReset) {
        this.root = root;
        this.btLogin = btLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivPassword = ivPassword;
        this.tvGetMore = tvGetMore;
        this.tvReset = tvReset;
    }

    /**
     * Returns root.
     */
    @Override
    public View getRoot() {
        return root;
    }
    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_login, parent, false);
        if (attachToParent) parent.addView(root);
        return new EditFormBinding((ConstraintLayout) root, ViewBindings.findChildViewById(root, R.id.btLogin), ViewBindings.findChildViewById(root, R.id.etEmail), ViewBindings.findChildViewById(root, R.id.etPassword), ViewBindings.findChildViewById(root, R.id.ivPassword), ViewBindings.findChildViewById(root, R.id.tvGetMore), ViewBindings.findChildViewById(root, R.id.tvReset));
    }
}
