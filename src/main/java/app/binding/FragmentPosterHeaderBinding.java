/*
 * Holds the root of a reader screen, its two bar layouts, three image views, two text views and a
 * ViewPager2. The constructor stores the views it is given and finds none itself, so each field is
 * whatever the caller passed; getRoot returns the root typed as ConstraintLayout.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of fragment_view_library_poster (the poster reader); ViewLibraryFragment2 finds its views.
 */
public final class FragmentPosterHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clBottom;
    public final ConstraintLayout clHeader;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivNext;
    public final AppCompatImageView ivPrevious;
    public final AppCompatTextView tvLesson;
    public final AppCompatTextView tvTitle;
    public final ViewPager2 viewPager;
    /** The same pager, under the name the page buttons read. */
    public final ViewPager2 pager;

    public FragmentPosterHeaderBinding(ConstraintLayout root, ConstraintLayout clBottom, ConstraintLayout clHeader, AppCompatImageView ivBack, AppCompatImageView ivNext, AppCompatImageView ivPrevious, AppCompatTextView tvLesson, AppCompatTextView tvTitle, ViewPager2 viewPager) {
        this.root = root;
        this.clBottom = clBottom;
        this.clHeader = clHeader;
        this.ivBack = ivBack;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.tvLesson = tvLesson;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
        // Both final fields are set from the one viewPager argument, so they always refer to the
        // same pager and a change made through either is seen through the other.
        this.pager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
