/*
 * Holds direct references to the views of a card layout in one of three arrangements, so callers
 * read fields instead of looking views up. Each constructor fixes layoutType to 0, 1 or 2 and
 * fills the same four fields; getRoot goes through getConstraintRoot, which returns root whatever
 * the type.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    /**
     * Identifies which constructor built the binding: 0 for the first, 1 for the second, 2 for the
     * third.
     */
    public final int layoutType;
    public final ConstraintLayout root;
    public final AppCompatImageView coverImage;
    public final View badgeView;

    /**
     * Typed View because it holds an AppCompatTextView for types 0 and 2 but the MaterialCardView
     * card for type 1, so callers must cast according to layoutType.
     */
    public final View titleText;

    public CardBinding(
            ConstraintLayout root,
            AppCompatImageView coverImage,
            AppCompatTextView titleText,
            View badgeView
    ) {
        this.layoutType = 0;
        this.root = root;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.badgeView = badgeView;
    }

    public CardBinding(
            ConstraintLayout root,
            MaterialCardView card,
            AppCompatImageView coverImage,
            AppCompatImageView badgeView
    ) {
        this.layoutType = 1;
        this.root = root;
        this.titleText = card;
        this.coverImage = coverImage;
        this.badgeView = badgeView;
    }
    /**
     * Takes badge before titleText, the reverse of the first constructor; both images share a
     * type, so only position tells cover from badge.
     */
    public CardBinding(
            ConstraintLayout root,
            AppCompatImageView coverImage,
            AppCompatImageView badge,
            AppCompatTextView titleText
    ) {
        this.layoutType = 2;
        this.root = root;
        this.coverImage = coverImage;
        this.badgeView = badge;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        switch (layoutType) {
            case 0:
                return getConstraintRoot();
            case 1:
                return getConstraintRoot();
            default:
                return getConstraintRoot();
        }
    }
    public ConstraintLayout getConstraintRoot() {
        switch (layoutType) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }

}
