/*
 * Bundles a card item's ConstraintLayout root, its MaterialCardView and an image, stored as given
 * by the constructor; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MaterialCardView card;

    public final AppCompatImageView image;

    /**
     * Stores the three references unchanged; none is checked for null.
     */
    public CardItemBinding(
        ConstraintLayout root,
        MaterialCardView card,
        AppCompatImageView image
    ) {
        this.root = root;
        this.card = card;
        this.image = image;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
