/*
 * Holds the views of a library detail screen: a toolbar with a back image, the book cover, the
 * name and description texts, an instructor list and the preview and subscribe buttons. The
 * constructor stores the references it is given. It also stores the book-name text under a second
 * field, so code reading tvName reaches the same view as tvNameBook. getRoot returns the stored
 * root.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of fragment_library_detail.
 */
public final class PreviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btPreview;
    public final MaterialButton btSubscribe;
    public final ConstraintLayout clToolbar;
    public final AppCompatImageView ivBack;
    public final ShapeableImageView ivBook;
    public final RecyclerView rvInstructor;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvNameBook;

    /** The book name, under the name that the preview observer reads. */
    public final AppCompatTextView tvName;

    /**
     * Every argument is stored as given and no view is looked up here, so the caller decides which
     * widget each field holds.
     */
    public PreviewBinding(ConstraintLayout rootView, MaterialButton btPreview, MaterialButton btSubscribe,
            ConstraintLayout clToolbar, AppCompatImageView ivBack, ShapeableImageView ivBook, RecyclerView rvInstructor,
            AppCompatTextView tvDescription, AppCompatTextView tvNameBook) {
        this.rootView = rootView;
        this.btPreview = btPreview;
        this.btSubscribe = btSubscribe;
        this.clToolbar = clToolbar;
        this.ivBack = ivBack;
        this.ivBook = ivBook;
        this.rvInstructor = rvInstructor;
        this.tvDescription = tvDescription;
        this.tvNameBook = tvNameBook;
        this.tvName = tvNameBook;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
