/*
 * Holds the root ConstraintLayout of a page with a video container and two image views. The
 * constructor stores the views it is given and finds none itself, so each field is whatever the
 * caller passed. getRoot narrows the return type to ConstraintLayout, so callers need no cast.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_page_rule_the_net; PageRuleTheNetFragment finds its views.
 */
public final class FragmentGrassBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout flVideo;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivBackground;

    public FragmentGrassBinding(ConstraintLayout root, FrameLayout flVideo, AppCompatImageView ivBack, AppCompatImageView ivBackground) {
        this.root = root;
        this.flVideo = flVideo;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
