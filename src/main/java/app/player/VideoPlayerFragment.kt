/*
 * Plays one Wistia video as an HLS stream through an ExoPlayer that is built in onResume and
 * released in onPause or onStop, so a player exists only while the fragment is resumed. The start
 * position is chosen in onViewCreated, from saved instance state or, on a fresh start, from shared
 * preferences or the activity's MainViewModel. It is kept in resumeWindow and resumePosition
 * across each release and rebuild. After the player is built, a position loaded through the view
 * model can replace it, and a library the account cannot open brings up the membership plans. A
 * fullscreen button switches orientation, layout size and system UI flags, and the
 * playerFullscreen flag makes onResume apply fullscreen again.
 */
package app.player

import app.binding.PlayerBinding
import app.extensions.coreResources
import app.util.withArgs
import app.util.addFragment
import app.paymentplan.PaymentPlanFragment
import app.preview.HiltFragmentBase
import app.repository.SessionStore

import android.content.Context
import android.content.pm.ActivityInfo
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import com.elralor.FYB.R
import com.elralor.fyb.base.EmptyViewModel
import com.elralor.fyb.ui.MainViewModel
import app.ui.viewmodel.loadVideoInfo
import app.ui.viewmodel.saveVideoInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.onBackend

@AndroidEntryPoint
class VideoPlayerFragment : HiltFragmentBase<PlayerBinding, EmptyViewModel>(EmptyViewModel::class, 11)  {
    companion object {
        const val EXTRA_INDEX = "EXTRA_INDEX"
        const val EXTRA_WISTIA = "EXTRA_WISTIA"

        /** The player for a video (its Wistia id) and, on a poster page, the video's number. */
        @JvmStatic
        fun create(wistia: String?, index: Int?): VideoPlayerFragment = VideoPlayerFragment().withArgs {
            putString(EXTRA_WISTIA, wistia)
            // With a null index no EXTRA_INDEX is stored, so onDetach reads its -1 default and may
            // reset the orientation.
            index?.let { putInt(EXTRA_INDEX, it) }
        }

        /** The same player, under the name the toolbar and the poster page open it by. */
        @JvmStatic
        fun newInstance(wistia: String?, index: Int?): VideoPlayerFragment = create(wistia, index)
    }

    /**
     * Hilt injects this during super.onAttach, so it is ready in onViewCreated and saveProgress,
     * the only places that use it, both for one fixed Wistia id.
     */
    @Inject
    lateinit var sharedPrefsRepository: SessionStore
    /**
     * Non-null only between onResume and the next saveProgress; every use in this class goes
     * through a safe call or a local copy.
     */
    private var player: SimpleExoPlayer? = null
    private val wistiaId get() = arguments?.getString(EXTRA_WISTIA) ?: ""

    lateinit var playerView: PlayerView
    /**
     * Window index and millisecond position that the next player seeks to; written by
     * saveProgress, onViewCreated and the loadVideoInfo callback, read by onResume and
     * onSaveInstanceState.
     */
    private var resumeWindow: Int = 0
    private var resumePosition = 0L
    /**
     * Set by enterFullscreen and the button handler, restored from saved state, and checked in
     * onResume to apply fullscreen again.
     */
    var playerFullscreen = false
    private val mainViewModel: MainViewModel by activityViewModels()

    lateinit var exoFullScreenIcon: ImageView
    private lateinit var exoFullScreenBtn: FrameLayout
    /**
     * Whether the next player starts playing; saveProgress copies playWhenReady into it, so a
     * video paused by the user stays paused after a resume.
     */
    private var playerOnPlay = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {i->
            i.coreResources(R.color.black)
        }

        // Sensor orientation lets the device rotate freely while the player is attached; onDetach
        // clears the screen-on flag again.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * In this class only onResume calls it; the layoutParams cast has no null check, so playerView
     * must already hold FrameLayout.LayoutParams or the cast throws.
     */
    fun enterFullscreen() {
        // hide the status bar.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        exoFullScreenIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.ic_fullscreen_shrink
            )
        )

        playerView.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.black))

        playerView.run {
            layoutParams.let {
                it as FrameLayout.LayoutParams
                it.width = FrameLayout.LayoutParams.MATCH_PARENT
                it.height = FrameLayout.LayoutParams.MATCH_PARENT
                layoutParams = it
            }
            // A different flag set from the button's fullscreen branch: plain immersive with
            // hidden navigation, not sticky or low profile.
            systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }

        playerFullscreen = true
    }

    /**
     * Stores the play state, position and window, then releases and drops the player. onResume
     * builds a fresh one, so this must run before the fragment is paused or stopped.
     */
    private fun saveProgress() {
        // A second call, as when onStop follows onPause, returns here because the first call
        // already set player to null.
        val wm = player ?: return
        playOnPlayFromPlayer(wm)
        resumePosition = wm.currentPosition
        resumeWindow = wm.currentWindowIndex
        // the welcome video keeps its position in the shared preferences
        if (arguments?.getString(EXTRA_WISTIA) == "l453d8cd5o") sharedPrefsRepository.preferences.put("saveWelcomePosition", resumePosition)
        else mainViewModel.run {
            // A null currentLibrary counts as not unlocked, so with a subscription the position is
            // saved in that case too.
            if (isSubscribed() && currentLibrary?.isUnlocked != true) {
                // The coroutine runs in the view model's scope, so it can outlive this fragment;
                // resumePosition is read when it runs, not copied here.
                viewModelScope.launch(Dispatchers.Default) {
                    saveVideoInfo(wistiaId, resumePosition)
                }
            }
        }
        // Released rather than kept, because onResume always builds a new instance and never
        // reuses this one.
        wm.release()
        player = null
    }

    private fun playOnPlayFromPlayer(wm: SimpleExoPlayer) {
        playerOnPlay = wm.playWhenReady
    }

    override fun onDetach() {
        activity?.coreResources(R.color.color_blue)
        // If arguments are null the safe call yields null, which is not -1, so the orientation is
        // left as it is.
        if (arguments?.getInt(EXTRA_INDEX, -1) == -1) {
            // Only a library marked landscape is reset to portrait; otherwise the sensor
            // orientation set in onAttach stays.
            if (mainViewModel.currentLibrary?.isLandscape == true) activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the PlayerView's video surface; onResume resumes it through the GLSurfaceView
        // cast.
        playerView.onPause()
        saveProgress()
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()

        // m3u8 like: https://fast.wistia.net/embed/medias/645lbop896.m3u8
        val url = "https://fast.wistia.net/embed/medias/$wistiaId.m3u8".onBackend()

        val mediaItem = MediaItem.Builder()
                .setUri(url)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build()

        val wm = SimpleExoPlayer.Builder(requireContext())
                .build()
                .also { p ->
                    p.playWhenReady = playerOnPlay
                    p.setMediaItems(listOf(mediaItem))
                    // Example: if saveProgress stored window 0 and position 42000, the new player
                    // starts 42000 ms into its single media item.
                    p.seekTo(resumeWindow, resumePosition)
                    // prepare starts loading the stream; playback begins only if playWhenReady is
                    // true.
                    p.prepare()
                }

        player = wm
        playerView.player = wm

        mainViewModel.run {
            viewModelScope.launch(Dispatchers.Default) {
                // The seek is posted to the UI thread and targets whatever player exists at that
                // moment; if the callback gets 30000, resumePosition becomes 30000 and playback
                // jumps back from 42000.
                loadVideoInfo(wistiaId) { info ->
                    // The position kept in the database wins over the page's.
                    info.playbackPosition?.let { activity?.runOnUiThread { resumePosition = it; player?.seekTo(resumeWindow, it) } }
                }
                // A library that this account may not open shows the membership plans, with or
                // without a saved position.
                if (!mainViewModel.isLibraryAccessible(mainViewModel.currentLibrary)) activity?.runOnUiThread { initMembershipPlanFragment() }
            }
        }
        // The flag alone does not change the view, so after a rebuild or restore the fullscreen
        // layout is applied again here.
        if (playerFullscreen) enterFullscreen()
        (playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
        player?.playWhenReady = playerOnPlay
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // now plug progress into state
        outState.run {
            // With no player, the window and position that saveProgress stored are written.
            putInt("resumeWindow", player?.currentWindowIndex ?: resumeWindow)
            // onViewCreated reads these four keys back when the view is recreated with this
            // bundle.
            putLong("resumePosition", player?.currentPosition ?: resumePosition)
            putBoolean("playerFullscreen", playerFullscreen)
            putBoolean("playerOnPlay", playerOnPlay)
        }
    }

    override fun onStop() {
        super.onStop()
        playerView.onPause()
        saveProgress()
        player?.playWhenReady = false
    }

    /**
     * Builds the binding by hand: it inflates the layout and requires ivClose and then
     * player_view, checked in that order.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PlayerBinding {
        val view = inflater.inflate(R.layout.fragment_play_video, container, false)
        // id of the child looked up last, named in the error if it is missing
        var missingId = R.id.ivClose
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
        if (ivClose != null) {
            missingId = R.id.player_view
            val playerViewChild = ViewBindings.findChildViewById<PlayerView>(view, R.id.player_view)
            if (playerViewChild != null) {
                // The root is cast to FrameLayout, so the layout's root view must be one.
                return PlayerBinding(view as FrameLayout, ivClose, playerViewChild)
            }
        }
        // Example: if ivClose is found but player_view is not, missingId is player_view and the
        // exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        playerView = viewBinding.playerView
        // Both views are looked up inside the PlayerView's controller layout; a missing id fails
        // here at the non-null assignment.
        exoFullScreenBtn = playerView.findViewById(R.id.exo_fullscreen_button)
        exoFullScreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon)
        // Each tap toggles between landscape fullscreen and portrait with wrap-content height,
        // swapping the icon and system UI flags.
        exoFullScreenBtn.setOnClickListener {
            if (!playerFullscreen) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                exoFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_fullscreen_shrink))

                playerView.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.black))

                playerView.run {
                    // Unlike enterFullscreen, a null layoutParams is skipped here.
                    layoutParams?.let {
                        it as FrameLayout.LayoutParams
                        it.width = FrameLayout.LayoutParams.MATCH_PARENT
                        it.height = FrameLayout.LayoutParams.MATCH_PARENT
                        layoutParams = it
                    }

                    systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                }

                playerFullscreen = true
            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                exoFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_fullscreen_expand))

                playerView.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.black))

                playerView.run {
                    layoutParams?.let {
                        it as FrameLayout.LayoutParams
                        it.width = FrameLayout.LayoutParams.MATCH_PARENT
                        it.height = FrameLayout.LayoutParams.WRAP_CONTENT
                        layoutParams = it
                    }
                    systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                }

                playerFullscreen = false
            }

        }

        // A bundle means the view is being recreated, so the saved fields win and no stored
        // position is consulted; a missing key reads as 0 or false.
        if (b != null) {
            resumeWindow = b.getInt("resumeWindow")
            resumePosition = b.getLong("resumePosition")
            playerFullscreen = b.getBoolean("playerFullscreen")
            playerOnPlay = b.getBoolean("playerOnPlay")
        } else {
            // On a fresh start only the position is chosen; resumeWindow keeps its value, 0 unless
            // set earlier.
            resumePosition = if (wistiaId == "l453d8cd5o") sharedPrefsRepository.preferences.get("saveWelcomePosition", Long::class.java)
            else {
                // For an rtn library the key comes from the current library or, failing that, from
                // libraryRepository; with no key the position is 0.
                if (mainViewModel.currentLibrary?.type == "rtn") {
                    mainViewModel.run {
                        // position of the first video of the matching "rtn" entry
                        val rtnKey = currentLibrary?.rtnKey ?: libraryRepository.getLibrary()?.rtnKey
                        // Example: if the matching entry's video with order 1 has position 15000,
                        // playback starts there; no matching entry or video gives 0.
                        if (rtnKey == null) 0L
                        else ruleTheNetInfos.firstOrNull { rtnKey == it.key }
                            ?.videos?.firstOrNull { it.order == 1 }?.playbackPosition ?: 0L
                    }
                } else mainViewModel.currentPage?.playbackPosition ?: 0L
            }
        }
    }

    override fun setupViews() {
        viewBinding.ivClose.setOnClickListener {
            (activity as? AppCompatActivity)?.run {
                // Removing the fragment runs onPause, onStop and onDetach, which save progress,
                // clear the screen-on flag and may reset the orientation.
                supportFragmentManager.commit {
                    setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
                    remove(this@VideoPlayerFragment)
                }
            }
        }
    }

    /**
     * Opens the membership plans over the player.
     */
    private fun initMembershipPlanFragment() {
        // Called from the background coroutine in onResume, but only through runOnUiThread, so the
        // fragment is added on the main thread.
        activity?.let { addFragment(it, PaymentPlanFragment(), 1, 12) }
    }
}
