package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.LoadingBinding;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * View binding of activity_splash, by the views' ids; the same views are LoadingBinding's icon,
 * close and spinner views.
 */
public final class LayoutLoadingBinding extends LoadingBinding {
    public final AppCompatImageView ivBackground;
    public final AppCompatImageView ivBackgroundRoot;
    public final SpinKitView loading;

    public LayoutLoadingBinding(FrameLayout rootView, AppCompatImageView ivBackground,
            AppCompatImageView ivBackgroundRoot, SpinKitView loading) {
        super(rootView, ivBackground, ivBackgroundRoot, loading);
        this.ivBackground = ivBackground;
        this.ivBackgroundRoot = ivBackgroundRoot;
        this.loading = loading;
    }
}
