/*
 * Holds the views of a reader screen: the root, two LinearLayoutCompat containers, eight image
 * views, five text views and a ViewPager2. The constructor only stores the references it gets and
 * finds nothing itself, so each field is whatever the caller passed, null included. getRoot
 * returns the root typed as ConstraintLayout, so callers need no cast.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of fragment_view_library (the book, program and audio reader); ViewLibraryFragment finds its views.
 */
public final class FragmentViewLibraryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayoutCompat btPlayVideo;
    public final LinearLayoutCompat btShareThis;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivBookMark;
    public final AppCompatImageView ivListLesson;
    public final AppCompatImageView ivMenu;
    public final AppCompatImageView ivNext;
    public final AppCompatImageView ivPlay;
    public final AppCompatImageView ivPrevious;
    public final AppCompatImageView ivShare;
    public final AppCompatTextView tvChapter;
    public final AppCompatTextView tvLesson;
    public final AppCompatTextView tvPlayVideo;
    public final AppCompatTextView tvShare;
    public final AppCompatTextView tvTitle;
    /**
     * The only reference to the pager in this binding; no second field names the same ViewPager2.
     */
    public final ViewPager2 viewPager;

    /**
     * Eight image views and five text views share types among these seventeen parameters, so
     * swapping two same-typed arguments compiles and silently binds the wrong view.
     */
    public FragmentViewLibraryBinding(ConstraintLayout root, LinearLayoutCompat btPlayVideo, LinearLayoutCompat btShareThis, AppCompatImageView ivBack, AppCompatImageView ivBookMark, AppCompatImageView ivListLesson, AppCompatImageView ivMenu, AppCompatImageView ivNext, AppCompatImageView ivPlay, AppCompatImageView ivPrevious, AppCompatImageView ivShare, AppCompatTextView tvChapter, AppCompatTextView tvLesson, AppCompatTextView tvPlayVideo, AppCompatTextView tvShare, AppCompatTextView tvTitle, ViewPager2 viewPager) {
        this.root = root;
        this.btPlayVideo = btPlayVideo;
        this.btShareThis = btShareThis;
        this.ivBack = ivBack;
        this.ivBookMark = ivBookMark;
        this.ivListLesson = ivListLesson;
        this.ivMenu = ivMenu;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPrevious = ivPrevious;
        this.ivShare = ivShare;
        this.tvChapter = tvChapter;
        this.tvLesson = tvLesson;
        this.tvPlayVideo = tvPlayVideo;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
