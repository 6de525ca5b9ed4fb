/*
 * Binds a NestedScrollView holding two MaterialButtons and an icon; getRoot returns the scroll
 * view itself, so adding the root to a parent adds the whole scrollable panel.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ScrollButtonsBinding implements ViewBinding {
    public final NestedScrollView scrollView;

    public final MaterialButton primaryButton;

    public final AppCompatImageView iconView;

    public final MaterialButton secondaryButton;

    /**
     * primaryButton and secondaryButton share a type and are told apart only by position, second
     * and fourth.
     */
    public ScrollButtonsBinding(
            NestedScrollView scrollView,
            MaterialButton primaryButton,
            AppCompatImageView iconView,
            MaterialButton secondaryButton
    ) {
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.iconView = iconView;
        this.secondaryButton = secondaryButton;
    }
    @Override
    public View getRoot() {
        return scrollView;
    }
}
