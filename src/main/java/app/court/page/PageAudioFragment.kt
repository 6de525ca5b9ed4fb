/*
 * Shows one page passed in through the fragment arguments, either as an intro screen or as a
 * player for the page's audio stream. setupViews picks the layout by page index. The intro page
 * gets a tinted background and the current library's icon. Other pages get a title, body text and
 * a player view. The lifecycle callbacks then build the player on resume and tear it down on
 * pause, skipping the intro page, which has no player.
 */
package app.court.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.preview.HiltFragmentBase
import app.binding.PageAudioBinding
import com.elralor.FYB.R
import com.elralor.fyb.base.EmptyViewModel
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.ui.MainViewModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes
import app.model2.IndexDefaults
import app.media.MediaUtils
import app.util.ResourceUtils
import util.onBackend

/**
 * Uses EmptyViewModel as its own model; page data comes from the arguments and library data from
 * the activity-scoped MainViewModel.
 */
class PageAudioFragment : HiltFragmentBase<PageAudioBinding, EmptyViewModel>(EmptyViewModel::class, 7) {
    /**
     * Shared with the host activity, so currentLibrary reflects whatever library the activity has
     * selected.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var playerView: PlayerView

    /**
     * Read from the arguments on every access rather than cached; null when the fragment was
     * created without EXTRA_PAGE.
     */
    val page: Page?
        get() = arguments?.getParcelable(EXTRA_PAGE)

    private fun setupPlayer() {
        // Appends the HLS playlist extension to the page's wistia id, matching the M3U8 MIME type
        // set on the media item below.
        val wistiaId = page?.wistia + ".m3u8"
        val url = ("https://fast.wistia.net/embed/medias/" + wistiaId).onBackend()
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()
        // A fresh player is built on each call, and onPause releases it, so each resume-to-pause
        // visit owns exactly one instance.
        exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        exoPlayer.setMediaItems(listOf(mediaItem))
        exoPlayer.prepare()
        playerView.player = exoPlayer
        // The page plays audio only, so the video surface and fullscreen control are hidden,
        // leaving just the transport controls.
        playerView.videoSurfaceView?.visibility = View.GONE
        playerView.findViewById<View>(R.id.exo_fullscreen_button).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Intro pages never assign playerView, so skipping here keeps the lateinit fields
        // untouched for them.
        if (isInvalidPage) return
        setupPlayer()
        playerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (isInvalidPage) return
        playerView.onPause()
        // onResume builds a new player, so the one of this visit is released here.
        exoPlayer.release()
    }

    override fun onStop() {
        super.onStop()
        if (isInvalidPage) return
        playerView.onPause()
        exoPlayer.pause()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PageAudioBinding {
        val view = inflater.inflate(R.layout.fragment_page_audio, container, false)
        // id of the child being looked up, reported when it is missing
        var id = R.id.ivIntro
        // Lookups run in order and stop at the first missing view; if tvContent is absent, id
        // holds R.id.tvContent and the exception names that resource.
        val ivIntro = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIntro)
        if (ivIntro != null) {
            id = R.id.player_view
            val boundPlayerView = ViewBindings.findChildViewById<PlayerView>(view, R.id.player_view)
            if (boundPlayerView != null) {
                id = R.id.tvContent
                val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContent)
                if (tvContent != null) {
                    id = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                    if (tvTitle != null) {
                        return PageAudioBinding(view as ConstraintLayout, ivIntro, boundPlayerView, tvContent, tvTitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        val binding = viewBinding
        val page = page

        // A null page falls to the else branch, since null is not equal to 0.
        if (page?.index == 0) {
            val labelColor = ResourceUtils.resolveColor(context, page?.color)
            binding.root.setBackgroundColor(labelColor)

            binding.ivIntro.visibility = View.VISIBLE
            val library = mainViewModel.currentLibrary
            // A blank slug is passed when no library is selected.
            val slug = library?.slug ?: ""
            val icon = ResourceUtils.resolveLibraryIcon(requireContext(), slug)
            MediaUtils.loadImageWithDefaults(
                binding.ivIntro,
                icon,
                library?.slug,
                2000,
                2000,
                48
            )
        } else {
            binding.playerView.visibility = View.VISIBLE
            // Stored for setupPlayer and the lifecycle callbacks, so setupViews must run before
            // onResume for non-intro pages.
            playerView = binding.playerView

            binding.tvTitle.text = page?.title
            // Turns literal backslash-n pairs in the stored text into line breaks; "a\nb" written
            // with a literal backslash shows as two lines.
            binding.tvContent.text = page?.content?.replace("\\n", "\n")
        }
    }

    // The intro page (index 0) has no player.
    private val isInvalidPage: Boolean
        get() {
            val page = page
            // Drives every lifecycle guard; a true result means none of the player fields are
            // touched.
            return IndexDefaults.indexOrZero(page?.index) == 0
        }

    companion object {
        const val EXTRA_PAGE = "EXTRA_PAGE"
    }
}
