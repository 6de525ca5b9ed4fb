package app.library;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;
import kotlin.jvm.functions.Function1;

/**
 * Holds a text row of the library list and its click listener; the binding's root becomes the item
 * view.
 */
public final class LibraryTextViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;
    public final Function1 onItemClickListener;

    public LibraryTextViewHolder(CardBinding binding, Function1 onItemClickListener) {
        super(binding.getConstraintRoot());
        this.binding = binding;
        this.onItemClickListener = onItemClickListener;
    }
}
