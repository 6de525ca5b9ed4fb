/*
 * Renders one page of the current library, choosing the layout from the Page passed in the
 * arguments and from the type of the library held by the activity-scoped MainViewModel. Index 0 is
 * always the intro page, with a drawable picked by the library slug. Book pages load their image
 * at full size and may show a position label. Program pages show either a bonus title or a video
 * thumbnail, plus a list of coming pages in preview mode. All view setup happens in setupViews.
 */
package app.court.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentPageBinding
import app.preview.HiltFragmentBase
import app.library.ui.LibraryAdapter
import app.listeners.ClickListener
import app.media.MediaUtils
import app.image.BitmapTarget
import com.bumptech.glide.request.target.Target
import app.util.ResourceUtils
import com.bumptech.glide.request.target.CustomTarget
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.getPurchasedList
import com.elralor.fyb.ui.viewLibrary.page.PageViewModel
import util.onBackend

class PageFragment : HiltFragmentBase<FragmentPageBinding, PageViewModel>(
    PageViewModel::class,
    8
) {

    /**
     * Scoped to the activity, so the library selected elsewhere in the app is the one read here.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Created only for program previews and null otherwise, so the safe call on submitList does
     * nothing outside that case.
     */
    private var adapter: LibraryAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPageBinding =
        FragmentPageBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // When the page argument is missing, no branch runs and every view keeps its layout
        // defaults.
        val page = arguments?.getParcelable<Page>("EXTRA_PAGE")
        if (page != null) {
            // Index 0 takes precedence over the library type. With no current library, the
            // drawable lookup gets an empty name and the slug passed along is null.
            if (page.index == 0) {
                viewBinding.root.setBackgroundColor(
                    ResourceUtils.parseColor(
                        context,
                        page.color
                    )
                )
                viewBinding.ivIntro.isVisible = true
                MediaUtils.loadImageWithDefaults(
                    viewBinding.ivIntro,
                    ResourceUtils.getDrawableId(
                        requireContext(),
                        mainViewModel.currentLibrary?.slug ?: ""
                    ),
                    mainViewModel.currentLibrary?.slug,
                    2000,
                    2000,
                    48
                )
            } else {
                // Library types other than "book" and "program" add nothing beyond the layout
                // defaults.
                if (mainViewModel.currentLibrary?.type == "book") {
                    viewBinding.root.setBackgroundColor(
                        ResourceUtils.parseColor(
                            context,
                            page.color
                        )
                    )
                    viewBinding.ivImage.isVisible = true
                    // The asset URL is built only when origin is present; the target keeps the
                    // bitmap at its original size.
                    Glide.with(this)
                        .asBitmap()
                        .load(page.origin?.let { "https://www.tennis-assets.example/api/assets/$it" }.onBackend())
                        .into(BitmapTarget(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, viewBinding.ivImage) as CustomTarget<Bitmap>)
                    viewBinding.tvPosition.text = page.index.toString()
                    // The position number shows only on pages that have a category.
                    if (page.cat == null) {
                        viewBinding.tvPosition.isVisible = false
                    } else {
                        viewBinding.tvPosition.isVisible = true
                    }
                } else if (mainViewModel.currentLibrary?.type == "program") {
                    // A page without a category is handled as a bonus page: the video block is
                    // hidden and only its title is shown.
                    if (page.cat == null) {
                        viewBinding.clVideo.isVisible = false
                        viewBinding.tvBonus.isVisible = true
                        viewBinding.tvBonus.text = page.title
                    } else {
                        // The coming-up list is filled only in preview mode. An unlocked library
                        // lists its purchased pages; otherwise the pages after this one are
                        // listed, with a null index read as 0. For example, page index 3 asks
                        // getNextPages(3, null).
                        if (arguments?.getBoolean("EXTRA_IS_PREVIEW") == true) {
                            adapter = LibraryAdapter(mainViewModel.currentLibrary?.slug)
                            viewBinding.rvComingUp.layoutManager = LinearLayoutManager(requireContext())
                            viewBinding.rvComingUp.adapter = adapter

                            val items =
                                if (mainViewModel.currentLibrary?.isUnlocked == true) mainViewModel.getPurchasedList() else mainViewModel.getNextPages(
                                    page.index ?: 0,
                                    null
                                )
                            // A null or empty result hides only the heading; the list stays
                            // attached with an empty adapter.
                            if (items.isNullOrEmpty()) {
                                viewBinding.tvComingUp.isVisible = false
                            } else {
                                adapter?.submitList(items)
                            }
                        } else viewBinding.tvComingUp.isVisible = false

                        viewBinding.clVideo.isVisible = true
                        viewBinding.ivPlayVideo.isVisible = true
                        MediaUtils.loadImageFromUrl(viewBinding.ivVideo, page.thumbnail)
                        viewBinding.tvTitle.text = page.title
                        // The click handler receives this page, so the tap acts on the video of
                        // this page.
                        viewBinding.ivVideo.setOnClickListener(ClickListener(1000L, this, page, 10))
                    }
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    companion object {

    }
}
