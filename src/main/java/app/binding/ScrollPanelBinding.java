/*
 * Binds a scrollable panel with two images and two buttons; the constructor only stores references
 * and getRoot returns the NestedScrollView.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Unlike ScrollButtonsBinding this class is not final, so it can be subclassed; its fields stay
 * final either way.
 */
public class ScrollPanelBinding implements ViewBinding {
    public final NestedScrollView scrollView;

    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    /**
     * Two pairs share a type, so argument order alone decides which image is firstImage and which
     * button is primaryButton; a swap compiles without error.
     */
    public ScrollPanelBinding(
            NestedScrollView scrollView,
            AppCompatImageView firstImage,
            AppCompatImageView secondImage,
            MaterialButton primaryButton,
            MaterialButton secondaryButton
    ) {
        this.scrollView = scrollView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
    @Override
    public View getRoot() {
        return scrollView;
    }
}
