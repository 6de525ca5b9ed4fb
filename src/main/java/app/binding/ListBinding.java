/*
 * Holds a page's ConstraintLayout, one icon and a RecyclerView as final references set once by the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView iconView;

    /**
     * Kept as a RecyclerView so an adapter and layout manager can be set on it directly; this
     * binding sets neither.
     */
    public final RecyclerView recyclerView;

    /**
     * Parameter names differ from the fields: pageRoot becomes root and itemCarousel becomes
     * recyclerView. getRoot() returns root.
     */
    public ListBinding(
            ConstraintLayout pageRoot,
            AppCompatImageView appCompatImageView,
            RecyclerView itemCarousel
    ) {
        root = pageRoot;
        iconView = appCompatImageView;
        recyclerView = itemCarousel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
