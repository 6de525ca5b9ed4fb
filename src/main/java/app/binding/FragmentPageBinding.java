/*
 * Binds a page layout: inflate builds the layout, and bind finds ten child views by id and wraps
 * them with the root. inflate always inflates detached and adds the view to parent itself only
 * when asked, so bind gets the layout's own root either way. bind stops at the first id it cannot
 * find and throws, naming that id, so a binding it returns has no null view field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elralor.FYB.R;

/**
 * View binding of the layout fragment_page, in the form the view-binding generator gives.
 */
public final class FragmentPageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clVideo;
    public final AppCompatImageView ivImage;
    public final AppCompatImageView ivIntro;
    public final AppCompatImageView ivPlayVideo;
    public final AppCompatImageView ivVideo;
    public final RecyclerView rvComingUp;
    public final AppCompatTextView tvBonus;
    public final AppCompatTextView tvComingUp;
    public final AppCompatTextView tvPosition;
    public final AppCompatTextView tvTitle;

    /**
     * Four image views and four text views share types, so swapping two same-typed arguments
     * compiles and binds the wrong view; bind passes them in field order.
     */
    public FragmentPageBinding(ConstraintLayout root, ConstraintLayout clVideo, AppCompatImageView ivImage, AppCompatImageView ivIntro, AppCompatImageView ivPlayVideo, AppCompatImageView ivVideo, RecyclerView rvComingUp, AppCompatTextView tvBonus, AppCompatTextView tvComingUp, AppCompatTextView tvPosition, AppCompatTextView tvTitle) {
        this.root = root;
        this.clVideo = clVideo;
        this.ivImage = ivImage;
        this.ivIntro = ivIntro;
        this.ivPlayVideo = ivPlayVideo;
        this.ivVideo = ivVideo;
        this.rvComingUp = rvComingUp;
        this.tvBonus = tvBonus;
        this.tvComingUp = tvComingUp;
        this.tvPosition = tvPosition;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it; with
     * false it only lends layout params to the inflater and may be null.
     */
    public static FragmentPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root, not
        // parent, which bind then casts to ConstraintLayout.
        View view = inflater.inflate(R.layout.fragment_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentPageBinding bind(View view) {
        // id always holds the id being looked up, so after a break it still names the view that
        // was missing.
        int id = 0;
        // Each lookup runs in order and the first null breaks out of this block, skipping the
        // constructor. If clVideo and ivImage are found but ivIntro is not, id stays R.id.ivIntro
        // and the seven later lookups never run.
        missingId: {
            id = R.id.clVideo;
            // findChildViewById returns null when no view under the root has this id, which the
            // check below turns into a break.
            ConstraintLayout clVideo = ViewBindings.findChildViewById(view, id);
            if (clVideo == null) {
                break missingId;
            }
            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(view, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.ivIntro;
            AppCompatImageView ivIntro = ViewBindings.findChildViewById(view, id);
            if (ivIntro == null) {
                break missingId;
            }
            id = R.id.ivPlayVideo;
            AppCompatImageView ivPlayVideo = ViewBindings.findChildViewById(view, id);
            if (ivPlayVideo == null) {
                break missingId;
            }
            id = R.id.ivVideo;
            AppCompatImageView ivVideo = ViewBindings.findChildViewById(view, id);
            if (ivVideo == null) {
                break missingId;
            }
            id = R.id.rvComingUp;
            RecyclerView rvComingUp = ViewBindings.findChildViewById(view, id);
            if (rvComingUp == null) {
                break missingId;
            }
            id = R.id.tvBonus;
            AppCompatTextView tvBonus = ViewBindings.findChildViewById(view, id);
            if (tvBonus == null) {
                break missingId;
            }
            id = R.id.tvComingUp;
            AppCompatTextView tvComingUp = ViewBindings.findChildViewById(view, id);
            if (tvComingUp == null) {
                break missingId;
            }
            id = R.id.tvPosition;
            AppCompatTextView tvPosition = ViewBindings.findChildViewById(view, id);
            if (tvPosition == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast holds only if the inflated layout's root is a ConstraintLayout; any other
            // root type throws ClassCastException here.
            return new FragmentPageBinding((ConstraintLayout) view, clVideo, ivImage, ivIntro, ivPlayVideo, ivVideo, rvComingUp, tvBonus, tvComingUp, tvPosition, tvTitle);
        }
        // Reached only through a break; getResourceName turns the integer id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
