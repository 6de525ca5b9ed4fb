/*
 * Holds a root ConstraintLayout and three child views: the instructor's image, name and
 * description. The constructor takes views already created, and getRoot returns the same root it
 * was given, for the caller to attach to the screen.
 */
package app.ui.instructor;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of fragment_instructor_detail.
 */
public final class InstructorDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ShapeableImageView ivInstructor;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvName;

    public InstructorDetailBinding(ConstraintLayout rootView, ShapeableImageView ivInstructor,
            AppCompatTextView tvDescription, AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivInstructor = ivInstructor;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    /**
     * Returns the stored root, which contains the image and both text views.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
