package app.paymentplan;

import app.binding.ContainerBinding;

import listener.ItemClickListener;

import widget.ViewKey;

public final class ItemViewHolder extends ViewKey {

    public final ContainerBinding binding;
    public final ItemClickListener onItemClickListener;

    public ItemViewHolder(ContainerBinding binding, ItemClickListener onItemClickListener) {
        // Passes the binding's constraint container to the superclass. A null binding throws here,
        // before any field is set.
        super(binding.getConstraintContainer());
        this.binding = binding;
        this.onItemClickListener = onItemClickListener;
    }
}
