/*
 * Gives the notice bar's text view a typed field; bind wraps a root that is already inflated, and
 * getRoot returns it unchanged.
 */
package com.elralor.FYB.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elralor.FYB.R;

/**
 * View binding of layout_notice, the notice bar that fragment_home includes.
 */
public final class LayoutNoticeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final AppCompatTextView tvNotice;

    private LayoutNoticeBinding(FrameLayout rootView, AppCompatTextView tvNotice) {
        this.rootView = rootView;
        this.tvNotice = tvNotice;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutNoticeBinding bind(View root) {
        // Throws ClassCastException unless the root is a FrameLayout; tvNotice is null when no
        // child with that id exists.
        return new LayoutNoticeBinding((FrameLayout) root, ViewBindings.findChildViewById(root, R.id.tvNotice));
    }
}
