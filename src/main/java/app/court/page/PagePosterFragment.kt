/*
 * Shows a poster page: a background and a foreground image, with numbered video markers placed
 * over them at positions stored as fractions of the background's size. setupViews first sets the
 * window's fullscreen flags and the viewer's header and bottom bars from the orientation. It then
 * saves the current library, pushes a value to stateLiveData and loads both images. After a fixed
 * delay in a coroutine tied to the started state, it adds one marker per video. Each marker routes
 * through openVideo, which opens either the video or a subscribe dialog.
 */
package app.court.page

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentPagePosterBinding
import app.preview.HiltFragmentBase
import app.extensions.hide
import app.extensions.show
import app.media.MediaUtils
import app.navigation.addFragment
import app.subscribe.SubscribeDialog
import app.util.ResourceUtils
import app.video.VideoFragment
import app.viewer.LibraryViewerFragment
import app.widget.RotatedMarkerView
import app.widget.VideoMarkerView
import com.elralor.FYB.R
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.entity.Video
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.viewLibrary.page.PageViewModel
import kotlinx.coroutines.delay

class PagePosterFragment : HiltFragmentBase<FragmentPagePosterBinding, PageViewModel>(
    PageViewModel::class,
    9
) {

    /**
     * Scoped to the activity, so the current library and its access state are the ones shared with
     * the viewer.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    fun openVideo(video: Video) {
        val page = getPage()
        // page?.locked != false holds for a locked page, an unknown lock or a missing page. The
        // dialog therefore shows only when that holds and the library is not accessible. For
        // example, locked = null with an accessible library still opens the video.
        if (page?.locked != false && !mainViewModel.isLibraryAccessible(mainViewModel.currentLibrary)) {
            activity?.addFragment(SubscribeDialog())
        } else {
            activity?.addFragment(VideoFragment.newInstance(video.videoId, video.number))
        }
    }

    /**
     * Read from the arguments on every call; returns null if the page was never set.
     */
    fun getPage(): Page? = arguments?.getParcelable("EXTRA_PAGE")

    fun librarySlug(): String? = mainViewModel.currentLibrary?.slug

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPagePosterBinding =
        FragmentPagePosterBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Each branch clears the opposite flag before adding its own, so fullscreen and
        // force-not-fullscreen are never both set.
        if (ResourceUtils.isLandscape(requireContext())) {
            activity?.let {
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                it.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        } else {
            activity?.let {
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                it.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
        activity?.let {
            // The viewer is looked up by its class's simple name as tag; if it is not found, its
            // bars are left as they are.
            val viewer = it.supportFragmentManager
                .findFragmentByTag(LibraryViewerFragment::class.java.simpleName) as? LibraryViewerFragment
            if (viewer != null) {
                if (ResourceUtils.isLandscape(requireContext())) {
                    viewer.viewBinding.clBottom.hide()
                    viewer.viewBinding.clHeader.hide()
                } else {
                    viewer.viewBinding.clHeader.show()
                    viewer.viewBinding.clBottom.show()
                }
            }
        }
        // Setting stateLiveData, even to Unit, notifies its active observers.
        mainViewModel.currentLibrary?.let { mainViewModel.libraryStore.save(it) }
        mainViewModel.stateLiveData.value = Unit
        with(viewBinding) {
            // A missing origin or foreground passes a null URL to the loader.
            MediaUtils.loadImageFromUrl(ivBackground, getPage()?.origin?.let { ResourceUtils.getAssetUrl(it) })
            MediaUtils.loadImageFromUrl(ivGrass, getPage()?.foreground?.let { ResourceUtils.getAssetUrl(it) })
        }
        lifecycleScope.launchWhenStarted {
            // Wait for the background image to be measured before placing the markers
            delay(500L)
            // If the image has not been measured by now, both sizes are 0 and every marker lands
            // at its fixed offset only.
            val measuredHeight = viewBinding.ivBackground.measuredHeight
            val measuredWidth = viewBinding.ivBackground.measuredWidth
            // Each video gets its own marker view; a page with no videos adds none.
            getPage()?.videos?.forEach { video ->
                val markerView: FrameLayout
                if (video.rotation != null) {
                    val rotatedView = RotatedMarkerView(requireContext())
                    markerView = rotatedView
                    val markerBinding = rotatedView.binding
                    // The number is counter-rotated, so it stays upright inside the turned
                    // container; for example, 30 degrees gives the container 30 and the text -30.
                    val rotation = video.rotation?.toFloat() ?: 0f
                    markerBinding.container.rotation = rotation
                    markerBinding.tvNumber.rotation = rotation * -1
                    markerBinding.tvNumber.text = (video.number ?: 0).toString()
                    // A video color gives an oval in that color with a 6-pixel white stroke;
                    // otherwise a shared drawable is used.
                    if (video.color != null) {
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.OVAL
                        drawable.setColor(ResourceUtils.parseColor(markerView.context, video.color))
                        drawable.setStroke(6, ContextCompat.getColor(markerView.context, R.color.text_white))
                        markerBinding.tvNumber.background = drawable
                    } else {
                        markerBinding.tvNumber.background =
                            ContextCompat.getDrawable(markerView.context, R.drawable.bg_circle_rule_the_net_red)
                    }
                    rotatedView.setOnClickListener { openVideo(video) }
                } else {
                    val videoView = VideoMarkerView(requireContext())
                    markerView = videoView
                    videoView.bind(video)
                    videoView.setOnClickListener { openVideo(video) }
                }

                // Positions scale the fractions by the measured size, with null read as 0; for
                // example, x = 0.5 on a 1000-pixel width gives 500 before offsets.
                if (video.rotation == null) {
                    // In this library only markers 1 and 2 are moved down by dp_10.
                    if (librarySlug() == "7-net-moves" && (video.number == 1 || video.number == 2)) {
                        markerView.x = ((video.x ?: 0.0) * measuredWidth).toFloat()
                        markerView.y = ((video.y ?: 0.0) * measuredHeight).toFloat() + getDimen(R.dimen.dp_10)
                    } else {
                        val slug = librarySlug()
                        val isCourtLayout = slug == "6-passing-shots" ||
                            slug == "rule-the-net-singles" ||
                            slug == "rule-the-net-doubles"
                        // In portrait, y is halved before adding dp_15 and dp_100; for example, y
                        // = 0.4 on a 2000-pixel height gives 400 plus those offsets.
                        if (isCourtLayout) {
                            if (ResourceUtils.isLandscape(requireContext())) {
                                markerView.x = ((video.x ?: 0.0) * measuredWidth).toFloat() + getDimen(R.dimen.dp_50)
                                markerView.y = ((video.y ?: 0.0) * measuredHeight).toFloat() + getDimen(R.dimen.dp_10)
                            } else {
                                markerView.x = ((video.x ?: 0.0) * measuredWidth).toFloat()
                                markerView.y = ((video.y ?: 0.0) * measuredHeight / 2).toFloat() +
                                    getDimen(R.dimen.dp_15) + getDimen(R.dimen.dp_100)
                            }
                        } else {
                            markerView.x = ((video.x ?: 0.0) * measuredWidth).toFloat()
                            markerView.y = ((video.y ?: 0.0) * measuredHeight).toFloat()
                        }
                    }
                } else if (librarySlug() == "crush-it") {
                    markerView.x = ((video.x ?: 0.0) * measuredWidth).toFloat() - getDimen(R.dimen.dp_30)
                    markerView.y = ((video.y ?: 0.0) * measuredHeight).toFloat() - getDimen(R.dimen.dp_30)
                } else {
                    markerView.x = ((video.x ?: 0.0) * measuredWidth).toFloat() -
                        resources.getDimension(R.dimen.dp_46)
                    markerView.y = ((video.y ?: 0.0) * measuredHeight).toFloat() -
                        resources.getDimension(R.dimen.dp_10) - resources.getDimension(R.dimen.dp_40)
                }
                // Markers are added in list order, so later videos draw on top of earlier ones.
                viewBinding.flVideo.addView(markerView)
            }
        }
    }

    /**
     * Returns the dimension resource converted to pixels, as a Float.
     */
    fun getDimen(id: Int): Float = resources.getDimension(id)

    companion object {

    }
}
