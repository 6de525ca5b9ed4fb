/*
 * Inflates fragment_chapter_list and binds its close icon, chapter list and library name, failing
 * at once when any of them is missing. inflate only inflates and optionally attaches, then
 * delegates to bind. bind can also wrap a view that was inflated elsewhere.
 */
package com.elralor.FYB.databinding;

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
 * View binding of the layout fragment_chapter_list, in the form the view-binding generator gives.
 */
public final class FragmentChapterListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvChapter;
    public final AppCompatTextView tvLibraryName;

    public FragmentChapterListBinding(ConstraintLayout root, AppCompatImageView ivClose, RecyclerView rvChapter, AppCompatTextView tvLibraryName) {
        this.root = root;
        this.ivClose = ivClose;
        this.rvChapter = rvChapter;
        this.tvLibraryName = tvLibraryName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentChapterListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_chapter_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentChapterListBinding bind(View view) {
        // id keeps the most recently looked-up id, so the exception can name the view that was not
        // found; the 0 only satisfies definite assignment and is overwritten before any break.
        int id = 0;
        // A break out of this labelled block skips the return and reaches the throw, so the method
        // returns only when all three views were found.
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(view, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rvChapter;
            RecyclerView rvChapter = ViewBindings.findChildViewById(view, id);
            if (rvChapter == null) {
                break missingId;
            }
            id = R.id.tvLibraryName;
            AppCompatTextView tvLibraryName = ViewBindings.findChildViewById(view, id);
            if (tvLibraryName == null) {
                break missingId;
            }
            // The cast needs the given view to be a ConstraintLayout, the layout's root.
            return new FragmentChapterListBinding((ConstraintLayout) view, ivClose, rvChapter, tvLibraryName);
        }
        // Example: with ivClose and rvChapter present but tvLibraryName absent, id is
        // R.id.tvLibraryName here and the message names that resource.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
