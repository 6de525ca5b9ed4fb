/*
 * Holds one card's view binding together with the adapter's click function, slug, highlighted
 * position and cover flags, so bind code can read all of them from the holder alone.
 */
package app.overview.grid;

import kotlin.jvm.functions.Function1;

import app.binding.CardBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {

    public final CardBinding binding;

    public final Function1 clickListener;

    public final String slug;

    public final int highlightedPosition;

    public final boolean showCover;

    public final boolean showThumbnail;

    public PageViewHolder(CardBinding cardBinding, Function1 onClick, String slug, int highlightedPosition, boolean showCover, boolean showThumbnail) {
        // The binding's root becomes itemView, the view that RecyclerView recycles.
        super(cardBinding.getConstraintRoot());
        // onClick and slug are checked for null before anything is stored; the binding is not
        // checked here.
        Intrinsics.checkNotNullParameter(onClick, "itemClickListener");
        Intrinsics.checkNotNullParameter(slug, "slug");

        this.binding = cardBinding;
        this.clickListener = onClick;
        this.slug = slug;
        this.highlightedPosition = highlightedPosition;
        this.showCover = showCover;
        this.showThumbnail = showThumbnail;
    }
}
