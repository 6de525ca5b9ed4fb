/*
 * Wraps a container view with a divider and a title text, and the int passed in picks how getRoot
 * sees the container. For types 0 and 1 getRoot returns the container cast to ConstraintLayout;
 * for any other value it returns it cast to FrameLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final int layoutType;

    /**
     * Typed ViewGroup because its concrete class depends on layoutType: it must be a
     * ConstraintLayout for 0 or 1 and a FrameLayout otherwise, or getRoot throws
     * ClassCastException.
     */
    public final ViewGroup container;

    public final View divider;

    public final AppCompatTextView titleText;

    /** The same text, under the name the poster's rotated markers use. */
    public final AppCompatTextView tvNumber;

    public ContainerBinding(
            ViewGroup container,
            View divider,
            AppCompatTextView titleText,
            int layoutType
    ) {
        this.layoutType = layoutType;
        this.container = container;
        this.divider = divider;
        this.titleText = titleText;
        this.tvNumber = titleText;
    }

    @Override
    public View getRoot() {
        switch (layoutType) {
            case 0:
                return getConstraintContainer();
            case 1:
                return getConstraintContainer();
            default:
                return (FrameLayout) container;
        }
    }

    /**
     * Casts whatever the layoutType, so it throws ClassCastException whenever container is not a
     * ConstraintLayout, for example a type 2 binding built on a FrameLayout.
     */
    public ConstraintLayout getConstraintContainer() {
        switch (layoutType) {
            case 0:
                return (ConstraintLayout) container;
            default:
                return (ConstraintLayout) container;
        }
    }
}
