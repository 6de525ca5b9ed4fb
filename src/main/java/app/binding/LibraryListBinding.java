/*
 * Holds the views of a library list screen: a refreshable root, a free-program row, two recycler
 * lists with their headings and a free-section view. The constructor stores the references it
 * receives. For two fields it also stores a received view under a second name, so observers that
 * use those names reach the same widgets.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_library_list; its root is also the refresh view.
 */
public final class LibraryListBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final LinearLayoutCompat llFreeProgram;
    public final RecyclerView rvFreeLibrary;
    public final RecyclerView rvLibrary;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /** The refresh view under the name the list observer reads. */
    public final SwipeRefreshLayout swipeRefresh;
    public final AppCompatTextView tvFreeProgram;
    public final AppCompatTextView tvLibrary;
    /** The library heading under the name the list observer reads. */
    public final AppCompatTextView tvFullLibrary;
    public final View viewFree;

    public LibraryListBinding(SwipeRefreshLayout rootView, LinearLayoutCompat llFreeProgram, RecyclerView rvFreeLibrary,
            RecyclerView rvLibrary, SwipeRefreshLayout swipeRefreshLayout, AppCompatTextView tvFreeProgram,
            AppCompatTextView tvLibrary, View viewFree) {
        this.rootView = rootView;
        this.llFreeProgram = llFreeProgram;
        this.rvFreeLibrary = rvFreeLibrary;
        this.rvLibrary = rvLibrary;
        this.swipeRefreshLayout = swipeRefreshLayout;
        // swipeRefresh and swipeRefreshLayout are one object, so stopping the refresh indicator
        // through either name stops it for both.
        this.swipeRefresh = swipeRefreshLayout;
        this.tvFreeProgram = tvFreeProgram;
        this.tvLibrary = tvLibrary;
        // tvFullLibrary points at the tvLibrary view rather than at a separate heading.
        this.tvFullLibrary = tvLibrary;
        this.viewFree = viewFree;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
