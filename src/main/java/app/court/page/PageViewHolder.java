package app.court.page;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;

/**
 * Holds a "coming up" page row (item_page_coming_up); these rows take no clicks.
 */
public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public PageViewHolder(CardBinding binding) {
        super(binding.getConstraintRoot());
        this.binding = binding;
    }
}
