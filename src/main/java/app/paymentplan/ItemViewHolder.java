/*
 * Holds one RecyclerView row: the row's binding, whose constraint container becomes the item view,
 * and a click callback stored alongside it.
 */
package app.paymentplan;

import app.binding.ContainerBinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final ContainerBinding binding;
    public final Function1 onItemClickListener;

    public ItemViewHolder(ContainerBinding binding, Function1 onItemClickListener) {
        super(binding.getConstraintContainer());
        this.binding = binding;
        this.onItemClickListener = onItemClickListener;
    }
}
