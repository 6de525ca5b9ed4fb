/*
 * Holds the views of an audio page: a constraint-layout root, an intro image, an ExoPlayer
 * PlayerView and the title and content texts. The constructor only stores what it is given and
 * getRoot returns that root. The binding does no lookup and keeps no state of its own.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of fragment_page_audio; PageAudioFragment finds its views.
 */
public final class PageAudioBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivIntro;
    public final PlayerView playerView;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView tvTitle;

    public PageAudioBinding(ConstraintLayout root, AppCompatImageView ivIntro, PlayerView playerView, AppCompatTextView tvContent, AppCompatTextView tvTitle) {
        this.root = root;
        this.ivIntro = ivIntro;
        this.playerView = playerView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
