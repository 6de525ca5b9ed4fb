/*
 * Holds a loading overlay's views: a FrameLayout root, two images and a SpinKitView spinner,
 * stored as given by the constructor and exposed through final fields; getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.ybq.android.spinkit.SpinKitView;

import androidx.viewbinding.ViewBinding;

public class LoadingBinding implements ViewBinding {
    public final FrameLayout root;

    public final AppCompatImageView iconView;

    public final AppCompatImageView closeView;

    public final SpinKitView spinner;

    /**
     * iconView and closeView share a type, so only their position tells them apart.
     */
    public LoadingBinding(
        FrameLayout root,
        AppCompatImageView iconView,
        AppCompatImageView closeView,
        SpinKitView spinner
    ) {
        this.root = root;
        this.iconView = iconView;
        this.closeView = closeView;
        this.spinner = spinner;
    }
    @Override
    public View getRoot() {
        return root;
    }
}
