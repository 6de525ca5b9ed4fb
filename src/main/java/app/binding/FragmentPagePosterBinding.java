/*
 * Binds the poster page layout: inflate builds it detached, adds it to parent when asked, and
 * passes it to bind, which finds a video frame and two image views by id. The lookups run in order
 * and the first missing one throws a NullPointerException naming its id, so no field of a returned
 * binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elralor.FYB.R;

/**
 * View binding of the layout fragment_page_poster, in the form the view-binding generator gives.
 */
public final class FragmentPagePosterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout flVideo;
    public final AppCompatImageView ivBackground;
    public final AppCompatImageView ivGrass;

    public FragmentPagePosterBinding(ConstraintLayout root, FrameLayout flVideo, AppCompatImageView ivBackground, AppCompatImageView ivGrass) {
        this.root = root;
        this.flVideo = flVideo;
        this.ivBackground = ivBackground;
        this.ivGrass = ivGrass;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentPagePosterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater returns the layout's own root, which bind casts to
        // ConstraintLayout; parent must be non-null only when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_page_poster, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentPagePosterBinding bind(View view) {
        int id = 0;
        // If flVideo and ivBackground are found but ivGrass is not, id is left at R.id.ivGrass and
        // the exception message names that resource.
        missingId: {
            id = R.id.flVideo;
            FrameLayout flVideo = ViewBindings.findChildViewById(view, id);
            if (flVideo == null) {
                break missingId;
            }
            id = R.id.ivBackground;
            AppCompatImageView ivBackground = ViewBindings.findChildViewById(view, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.ivGrass;
            AppCompatImageView ivGrass = ViewBindings.findChildViewById(view, id);
            if (ivGrass == null) {
                break missingId;
            }
            return new FragmentPagePosterBinding((ConstraintLayout) view, flVideo, ivBackground, ivGrass);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
