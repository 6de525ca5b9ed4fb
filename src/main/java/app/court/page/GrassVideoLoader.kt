package app.court.page

import app.player.VideoPlayerFragment
import app.ui.widget.RuleItemView
import app.ui.widget.VideoPosterView
import app.util.addFragment
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.entity.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The court page's lessons placed on the court, once the page is started: each video gets a
 * numbered marker (RuleItemView) where it stands on the court, each lesson its title
 * (VideoPosterView) at its first video; a tap on either plays that video. A suspend block for
 * launchWhenStarted.
 */
class GrassVideoLoader(
    val fragment: PageRuleTheNetFragment,
    val pages: List<Page>?,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { placeMarkers() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun placeMarkers() {
        // The court image is measured first, as on the poster page.
        delay(500L)
        val binding = fragment.requireBinding()
        val width = binding.ivBackground.measuredWidth
        val height = binding.ivBackground.measuredHeight
        pages?.forEach { page ->
            val videos = page.videos.orEmpty()
            videos.forEach { video ->
                val marker = RuleItemView(fragment.requireContext())
                marker.bind(video)
                marker.x = ((video.let ?: 0.0) * width).toFloat()
                marker.y = ((video.top ?: 0.0) * height).toFloat()
                marker.setOnClickListener { play(video) }
                binding.flVideo.addView(marker)
            }
            val first = videos.firstOrNull() ?: return@forEach
            val title = VideoPosterView(fragment.requireContext())
            title.binding.titleText.text = page.title
            title.x = ((first.let ?: 0.0) * width).toFloat()
            title.y = ((first.top ?: 0.0) * height).toFloat() + fragment.resources.getDimension(com.elralor.FYB.R.dimen.dp_30)
            title.setOnClickListener { play(first) }
            binding.flVideo.addView(title)
        }
    }

    private fun play(video: Video) {
        fragment.activity?.let { addFragment(it, VideoPlayerFragment.create(video.wistia, video.index), 1, 12) }
    }
}
