/*
 * Inflates fragment_home and looks up its child views by id in the constructor, binding the
 * included notice layout through LayoutNoticeBinding. Two fields are aliases: titleText is the
 * same view as tvTimer and pager the same as viewPager. Code writing through either name acts on
 * one view.
 */
package com.elralor.FYB.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elralor.FYB.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btUnlock;
    public final ConstraintLayout clOffer;
    public final LayoutNoticeBinding iclNotice;
    public final ShapeableImageView ivCurrentLibrary;
    public final ShapeableImageView ivCurrentLibraryNone;
    public final AppCompatImageView ivLogo;
    public final AppCompatImageView ivLogoFullAccess;
    public final AppCompatImageView ivMenu;
    public final AppCompatImageView ivMenuLine;
    public final AppCompatImageView ivSetting;
    public final AppCompatTextView tvTimer;
    /** The countdown, under the name the offer timer writes. */
    public final AppCompatTextView titleText;
    public final View viewFullVersion;
    public final View viewLockVersion;
    public final ViewPager2 viewPager;
    /** The same pager, under the name the tabs turn. */
    public final ViewPager2 pager;

    /**
     * rootView and root are the same inflated view: one is typed for getRoot, the other serves as
     * the search root for the lookups.
     */
    private FragmentHomeBinding(ConstraintLayout rootView, View root) {
        this.rootView = rootView;
        // findChildViewById gives null for an id that is not in the layout, and no lookup here is
        // checked, so a missing view shows up as a null field.
        this.btUnlock = ViewBindings.findChildViewById(root, R.id.btUnlock);
        this.clOffer = ViewBindings.findChildViewById(root, R.id.clOffer);
        // The include's view is found by its include id and handed to LayoutNoticeBinding.bind, so
        // that class binds the notice's own children.
        this.iclNotice = LayoutNoticeBinding.bind(ViewBindings.findChildViewById(root, R.id.iclNotice));
        this.ivCurrentLibrary = ViewBindings.findChildViewById(root, R.id.ivCurrentLibrary);
        this.ivCurrentLibraryNone = ViewBindings.findChildViewById(root, R.id.ivCurrentLibraryNone);
        this.ivLogo = ViewBindings.findChildViewById(root, R.id.ivLogo);
        this.ivLogoFullAccess = ViewBindings.findChildViewById(root, R.id.ivLogoFullAccess);
        this.ivMenu = ViewBindings.findChildViewById(root, R.id.ivMenu);
        this.ivMenuLine = ViewBindings.findChildViewById(root, R.id.ivMenuLine);
        this.ivSetting = ViewBindings.findChildViewById(root, R.id.ivSetting);
        this.tvTimer = ViewBindings.findChildViewById(root, R.id.tvTimer);
        // tvTimer is assigned just above; Java rejects reading a blank final field before its
        // assignment, so an alias must come after its source.
        this.titleText = tvTimer;
        this.viewFullVersion = ViewBindings.findChildViewById(root, R.id.viewFullVersion);
        this.viewLockVersion = ViewBindings.findChildViewById(root, R.id.viewLockVersion);
        this.viewPager = ViewBindings.findChildViewById(root, R.id.viewPager);
        // The same order rule holds here: viewPager must be assigned before pager copies it.
        this.pager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentHomeBinding((ConstraintLayout) root, root);
    }
}
