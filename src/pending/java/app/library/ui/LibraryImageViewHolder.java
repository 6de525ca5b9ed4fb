package app.library.ui;

import callback.ItemClickListener;

import app.binding.ContainerBinding;

import app.model2.Intrinsics;

import recycler.ViewKey;

/**
 * Holds the image-card binding and click listener; the binding's root container becomes the item
 * view.
 */
public final class LibraryImageViewHolder extends ViewKey {
    public final ContainerBinding binding;
    public final ItemClickListener onItemClickListener;

    public LibraryImageViewHolder(ContainerBinding binding, ItemClickListener onItemClickListener) {
        super(binding.getConstraintContainer());
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.binding = binding;
        this.onItemClickListener = onItemClickListener;
    }
}
