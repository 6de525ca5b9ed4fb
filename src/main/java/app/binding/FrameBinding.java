/*
 * Pairs a FrameLayout container with a divider and exposes the container as the root, with the int
 * argument choosing how it is returned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    /**
     * For 0 and 1 getRoot returns the container as a FrameLayout; any other value casts it to
     * FragmentContainerView, so the container must then be one or getRoot throws
     * ClassCastException.
     */
    public final int layoutType;
    public final FrameLayout container;
    public final View divider;

    public FrameBinding(
            FrameLayout container,
            View divider,
            int layoutType
    ) {
        this.layoutType = layoutType;
        this.container = container;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        switch (layoutType) {
            case 0:
                return getFrameContainer();
            case 1:
                return getFrameContainer();
            default:
                return (FragmentContainerView) container;
        }
    }

    /**
     * Returns container unchanged for every layoutType.
     */
    public FrameLayout getFrameContainer() {
        switch (layoutType) {
            case 0:
                return container;
            default:
                return container;
        }
    }
}
