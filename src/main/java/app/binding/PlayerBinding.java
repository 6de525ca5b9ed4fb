package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class PlayerBinding implements ViewBinding {
    public final FrameLayout container;
    public final AppCompatImageView posterView;
    /** The same view, under the name the player's close handler reads. */
    public final AppCompatImageView ivClose;

    public final PlayerView playerView;

    /**
     * playerOverlay is stored as container, and getRoot() returns that frame, not playerView.
     */
    public PlayerBinding(
        FrameLayout playerOverlay,
        AppCompatImageView posterView,
        PlayerView playerView
    ) {
        this.container = playerOverlay;
        this.posterView = posterView;
        this.ivClose = posterView;
        this.playerView = playerView;
    }

    @Override
    public View getRoot() {
        return container;
    }
}
