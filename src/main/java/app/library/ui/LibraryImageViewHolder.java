/*
 * Holds one image-style library row. The binding's root becomes the item view, and the click
 * callback stays on the holder for the adapter's ClickListener. A null callback fails the check at
 * construction.
 */
package app.library.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import app.binding.ContainerBinding;

import kotlin.jvm.internal.Intrinsics;


public final class LibraryImageViewHolder extends RecyclerView.ViewHolder {
    public final ContainerBinding binding;
    public final Function1 onItemClickListener;

    public LibraryImageViewHolder(ContainerBinding binding, Function1 onItemClickListener) {
        super(binding.getConstraintContainer());
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.binding = binding;
        this.onItemClickListener = onItemClickListener;
    }
}
