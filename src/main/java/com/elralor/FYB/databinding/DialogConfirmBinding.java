/*
 * Inflates the confirm dialog layout and binds its title, content text and two buttons by id under
 * a RelativeLayout root, exposing them as final fields.
 */
package com.elralor.FYB.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elralor.FYB.R;

/**
 * View binding of dialog_confirm.
 */
public final class DialogConfirmBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final AppCompatTextView btnNegative;
    public final AppCompatTextView btnPositive;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView tvTitle;

    private DialogConfirmBinding(RelativeLayout rootView, AppCompatTextView btnNegative,
            AppCompatTextView btnPositive, AppCompatTextView tvContent, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        // The view is inflated against the parent without attaching and then added only on
        // request; parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        // Each lookup may give null when the layout lacks that id, since nothing here checks it;
        // the cast needs the layout's root to be a RelativeLayout.
        return new DialogConfirmBinding((RelativeLayout) root,
                ViewBindings.findChildViewById(root, R.id.btnNegative),
                ViewBindings.findChildViewById(root, R.id.btnPositive),
                ViewBindings.findChildViewById(root, R.id.tvContent),
                ViewBindings.findChildViewById(root, R.id.tvTitle));
    }
}
