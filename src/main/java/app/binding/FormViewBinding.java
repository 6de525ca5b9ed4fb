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

/**
 * Holds the views of one form layout. Every field is final and set once by the constructor, so a
 * binding instance never points at different views.
 */
public final class FormViewBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatTextView btChangePassword;

    public final AppCompatEditText etPassword;

    public final AppCompatEditText etRePassword;

    public final AppCompatImageView ivPassword;

    public final AppCompatImageView ivRePassword;

    public final AppCompatTextView tvDescription;

    public FormViewBinding(
            ConstraintLayout root,
            AppCompatTextView btChangePassword,
            AppCompatEditText etPassword,
            AppCompatEditText etRePassword,
            AppCompatImageView ivPassword,
            AppCompatImageView ivRePassword,
            AppCompatTextView tvDescription
    ) {
        this.root = root;
        this.btChangePassword = btChangePassword;
        this.etPassword = etPassword;
        this.etRePassword = etRePassword;
        this.ivPassword = ivPassword;
        this.ivRePassword = ivRePassword;
        this.tvDescription = tvDescription;
    }
    /**
     * Returns root, the outermost layout, not one of the child widgets.
     */
    @Override
    public View getRoot() {
        return root;
    }
    public static FormViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) parent.addView(root);
        return new FormViewBinding((ConstraintLayout) root, ViewBindings.findChildViewById(root, R.id.btChangePassword), ViewBindings.findChildViewById(root, R.id.etPassword), ViewBindings.findChildViewById(root, R.id.etRePassword), ViewBindings.findChildViewById(root, R.id.ivPassword), ViewBindings.findChildViewById(root, R.id.ivRePassword), ViewBindings.findChildViewById(root, R.id.tvDescription));
    }

    public static FormViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
