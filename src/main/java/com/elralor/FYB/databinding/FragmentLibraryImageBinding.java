/*
 * Connects fragment_library_image's views to typed fields: bind takes a root that is already
 * inflated, and getRoot returns that same root to whoever attaches it.
 */
package com.elralor.FYB.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elralor.FYB.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_library_image.
 */
public final class FragmentLibraryImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialCardView cardView;
    public final AppCompatImageView ivLibrary;

    private FragmentLibraryImageBinding(ConstraintLayout rootView, MaterialCardView cardView, AppCompatImageView ivLibrary) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivLibrary = ivLibrary;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout or the cast throws ClassCastException. findChildViewById
     * yields null for an id it can't find under the root, and nothing here rejects that, so
     * cardView or ivLibrary may be null.
     */
    public static FragmentLibraryImageBinding bind(View root) {
        return new FragmentLibraryImageBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.cardView),
                ViewBindings.findChildViewById(root, R.id.ivLibrary));
    }
}
