package app.overview.grid;

import callbacks.ItemClickListener;

import app.binding.CardBinding;

import app.model2.Intrinsics;

import recycler.ViewKey;

/**
 * Carries the card binding plus the adapter's settings, which are copied in at creation, so bind
 * code reads them from the holder.
 */
public final class PageViewHolder extends ViewKey {

    public final CardBinding binding;

    public final ItemClickListener clickListener;

    public final String slug;

    public final int highlightedPosition;

    public final boolean showCover;

    public final boolean showThumbnail;

    public PageViewHolder(CardBinding cardBinding, ItemClickListener onClick, String slug, int highlightedPosition, boolean showCover, boolean showThumbnail) {
        super(cardBinding.getConstraintRoot());
        // onClick and slug are checked for null here, before any field is set.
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
