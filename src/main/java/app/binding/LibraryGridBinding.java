/*
 * Holds the views of a library grid screen: a refreshable root, two recycler lists with their
 * headings and a free-section view. The constructor only stores the references it is given, so
 * whoever builds the binding decides which widget each field points at. getRoot hands back the
 * stored root for the ViewBinding contract.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_library_grid; its root is also the refresh view.
 */
public final class LibraryGridBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final RecyclerView rvFreeLibrary;
    public final RecyclerView rvLibrary;
    public final SwipeRefreshLayout swipeRefresh;
    public final AppCompatTextView tvFreeProgram;
    public final AppCompatTextView tvLibrary;
    /** The library heading under the name the grid observer reads. */
    public final AppCompatTextView tvFullLibrary;
    public final View viewFree;

    public LibraryGridBinding(SwipeRefreshLayout rootView, RecyclerView rvFreeLibrary, RecyclerView rvLibrary,
            SwipeRefreshLayout swipeRefresh, AppCompatTextView tvFreeProgram, AppCompatTextView tvLibrary, View viewFree) {
        this.rootView = rootView;
        this.rvFreeLibrary = rvFreeLibrary;
        this.rvLibrary = rvLibrary;
        this.swipeRefresh = swipeRefresh;
        this.tvFreeProgram = tvFreeProgram;
        this.tvLibrary = tvLibrary;
        // tvFullLibrary is the very same object as tvLibrary, so text or visibility set through
        // either name shows on the one heading.
        this.tvFullLibrary = tvLibrary;
        this.viewFree = viewFree;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
