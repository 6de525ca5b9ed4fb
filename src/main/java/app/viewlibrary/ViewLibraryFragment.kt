/*
 * Shows a library's pages in a ViewPager2 under a header, with a bookmark icon and previous/next
 * arrows, using the activity-scoped MainViewModel as shared state. createBinding builds the view
 * binding by hand and setupViews wires the listeners. initData then picks the library and its
 * pages, installs the pager adapter and jumps to a saved position. Every page change goes through
 * onPageShown, which writes the page and progress back into MainViewModel and refreshes the
 * header. The lifecycle callbacks unlock orientation to the sensor while the screen runs, lock it
 * to portrait on stop and save the index on pause.
 */
package app.viewlibrary

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentViewLibraryBinding
import ui.library.LibraryImageFragment
import app.listeners.DebouncedClickListener
import app.preview.HiltFragmentBase
import app.util.orFalse
import app.util.orTrue
import app.util.orZero
import app.util.setStatusBarColor
import com.elralor.FYB.R
import com.elralor.fyb.model.entity.Preview
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.viewLibrary.ViewLibraryViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ViewLibraryFragment : HiltFragmentBase<FragmentViewLibraryBinding, ViewLibraryViewModel>(
    ViewLibraryViewModel::class,
    3
) {
    /**
     * activityViewModels scopes this to the activity, so the same MainViewModel instance is shared
     * with the activity's other fragments and outlives this fragment.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    companion object {
        fun newInstance() = ViewLibraryFragment()
    }

    /** The main view model under the name that the bookmark click reads. */
    val activityViewModel: MainViewModel
        get() = mainViewModel

    /**
     * Read afresh on each access. initData treats a non-null value as resuming, which makes it
     * reuse currentLibrary instead of selectedLibrary.
     */
    val preview: Preview?
        get() = mainViewModel.resumeEvents.value

    fun updateBookmarkIcon(isBookmarked: Boolean) = setBookmarkIcon(isBookmarked)

    /**
     * Only swaps the drawable; the page's own bookmark flag is not touched here.
     */
    fun setBookmarkIcon(isBookmarked: Boolean) {
        if (isBookmarked) {
            viewBinding.ivBookMark.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_bookmarked
                )
            )
        } else {
            viewBinding.ivBookMark.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_bookmark
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The sensor is unlocked only when currentLibrary?.isLandscape.orTrue() gives false;
        // otherwise the orientation requested earlier stays.
        if (mainViewModel.currentLibrary?.isLandscape.orTrue()) {
            return
        }
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onStart() {
        super.onStart()
        // Back from the background, the sensor may rotate the screen again, as onAttach let it.
        if (!mainViewModel.currentLibrary?.isLandscape.orTrue()) activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onStop() {
        // Portrait is requested before super.onStop, so the activity is locked to portrait once
        // this screen is no longer visible, until onStart unlocks it again.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Hands the index to saveIndex each time the fragment leaves the foreground, after
        // onPageShown has written the latest position into libraryInfo.
        mainViewModel.saveIndex()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentViewLibraryBinding {
        val view = inflater.inflate(R.layout.fragment_view_library, container, false)
        // The first required child that is missing is reported by its resource name
        var id = R.id.btPlayVideo
        // return@run leaves the block at the first missing child, with id still holding that
        // child's ID; when every child is found, the function returns the binding from inside the
        // block. A layout without ivBack, for example, leaves run with id equal to R.id.ivBack,
        // and the error names that resource.
        run {
            val btPlayVideo = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.btShareThis
            val btShareThis = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.clBottom
            // clBottom and clHeader are only checked for presence; the binding constructor takes
            // no reference to them.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.clHeader
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivBookMark
            val ivBookMark = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivListLesson
            val ivListLesson = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivMenu
            val ivMenu = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivNext
            val ivNext = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivPlay
            val ivPlay = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivPrevious
            val ivPrevious = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivShare
            val ivShare = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.tvChapter
            val tvChapter = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvLesson
            val tvLesson = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvPlayVideo
            val tvPlayVideo = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvShare
            val tvShare = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: return@run
            // The root is cast to ConstraintLayout, so the layout's root view has to be one.
            return FragmentViewLibraryBinding(
                view as ConstraintLayout,
                btPlayVideo, btShareThis, ivBack, ivBookMark, ivListLesson,
                ivMenu, ivNext, ivPlay, ivPrevious, ivShare,
                tvChapter, tvLesson, tvPlayVideo, tvShare, tvTitle,
                viewPager
            )
        }
        // Reached only after a failed lookup; getResourceName turns the stored ID into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        activity?.setStatusBarColor(R.color.color_blue)
        val binding = viewBinding
        binding.btPlayVideo.setOnClickListener(LibraryActionListener(this, 0))
        binding.btShareThis.setOnClickListener(LibraryActionListener(this, 1))
        binding.ivBack.setOnClickListener(LibraryActionListener(this, 2))
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageShown(position)
            }
        })
        // Action codes 0 and 1 make ClickListener move this fragment's pager back and forward.
        binding.ivPrevious.setOnClickListener(ClickListener(this, 0))
        binding.ivNext.setOnClickListener(ClickListener(this, 1))
        binding.ivListLesson.setOnClickListener(LibraryActionListener(this, 3))
        binding.ivBookMark.setOnClickListener(DebouncedClickListener(300L, this, binding, 7))
        binding.ivMenu.setOnClickListener(LibraryActionListener(this, 4))
    }

    /**
     * The pager shows a page: it becomes the current page and the reading progress, and the header,
     * the bookmark icon and the arrows follow it.
     */
    fun onPageShown(position: Int) {
        // Nothing changes when no library is loaded or the position is outside pages, as getOrNull
        // returns null instead of throwing.
        val pages = mainViewModel.currentLibrary?.pages ?: return
        val page = pages.getOrNull(position) ?: return
        mainViewModel.currentPage = page
        // The pager position, not the page's own i field, is stored as progress.
        mainViewModel.libraryInfo?.i = position
        viewBinding.tvTitle.text = page.title
        viewBinding.tvChapter.text = page.catTitle
        // The counter is one-based: position 2 of 10 pages shows 3/10.
        viewBinding.tvLesson.text = "${position + 1}/${pages.size}"
        setBookmarkIcon(page.isBookMark == true)
        // The arrows hide at the ends: position 0 hides previous, position 9 of 10 hides next, and
        // a single page hides both. INVISIBLE keeps their layout space.
        viewBinding.ivPrevious.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        viewBinding.ivNext.visibility = if (position == pages.size - 1) View.INVISIBLE else View.VISIBLE
    }

    override fun initData() {
        super.initData()
        // A non-null preview means resuming, so the library already in currentLibrary is reused;
        // otherwise the one held in selectedLibrary is opened. With neither, nothing is set up.
        val currentLibrary = (if (preview != null) {
            mainViewModel.currentLibrary
        } else
            mainViewModel.selectedLibrary.value) ?: return
        // Audio libraries lose the play-video and share controls; the comparison is exact and
        // case-sensitive.
        if (currentLibrary.type == "audio") {
            viewBinding.btPlayVideo.visibility = View.GONE
            viewBinding.btShareThis.visibility = View.GONE
            viewBinding.ivPlay.visibility = View.GONE
            viewBinding.ivShare.visibility = View.GONE
        }
        // Accessible libraries are unlocked and get a start page from shareIndex or stored
        // progress. The else branch handles locked libraries, either as a lock-book view driven by
        // arguments or with preview pages.
        if (mainViewModel.isLibraryAccessible(currentLibrary)) {
            mainViewModel.isLockBook = false
            // LiveData.setValue notifies observers at once and must be called on the main thread.
            mainViewModel.selectedLibrary.setValue(currentLibrary)
            // shareIndex is read from the library being opened. A non-zero value, say 4, opens
            // pages[4] and saves 4 as progress.
            val shareIndex = currentLibrary.shareIndex
            if (shareIndex != 0) {
                // The page is indexed directly, so shareIndex has to fall within pages.
                mainViewModel.currentPage = currentLibrary.pages[shareIndex]
                mainViewModel.libraryInfo?.setProgress(shareIndex)
            } else {
                // With shareIndex 0, stored progress picks the page, and orZero is applied when
                // libraryInfo or its progress is absent.
                mainViewModel.currentPage =
                    currentLibrary.pages[mainViewModel.libraryInfo?.getProgress().orZero()]
            }
        } else {
            if (arguments?.getBoolean("EXTRA_IS_LOCK_BOOK").orFalse()) {
                mainViewModel.isLockBook = true
                // Bundle.getInt falls back to 0 when the key is missing, so this return fires only
                // when arguments itself is null.
                val index = arguments?.getInt("EXTRA_I") ?: return
                val purchases = mainViewModel.getNextPages(index, currentLibrary) ?: emptyList()
                // nextPages gets a fresh list each time, so entries from an earlier library do not
                // carry over, and a null from getNextPages leaves it empty.
                mainViewModel.nextPages = ArrayList()
                if (purchases.isNotEmpty()) {
                    mainViewModel.nextPages?.addAll(purchases)
                }

                // Only pages after index stay: with index 5, pages with i of 6 and 7 remain while
                // i of 0 to 5 are dropped, and page.i goes through orZero before the comparison.
                // The filtered list replaces pages on the library object itself, the same object
                // stored as currentLibrary below.
                currentLibrary.pages = currentLibrary.pages.filter { page -> page.i.orZero() > index }

            } else {
                mainViewModel.isLockBook = false
                val previewPages = preview?.pages
                // Preview pages replace the library's pages only when there is at least one; an
                // empty or absent list keeps the library's own pages.
                if (previewPages != null && previewPages.isNotEmpty()) {
                    currentLibrary.pages = previewPages.toMutableList()
                }
            }
        }
        mainViewModel.currentLibrary = currentLibrary
        // postValue delivers Unit to observers later on the main thread, by which time
        // currentLibrary has been assigned.
        mainViewModel.stateLiveData.postValue(Unit)
        val binding = viewBinding
        // Only book libraries show the chapter line and a fully opaque menu icon; other types keep
        // what the layout sets.
        if (currentLibrary.type == "book") {
            binding.tvChapter.visibility = View.VISIBLE
            binding.ivMenu.alpha = 1f
        }
        // A preview with null pages gets an empty list, which keeps the adapter flag below false
        // for it.
        if (preview?.pages == null) {
            preview?.pages = emptyList()
        }
        // With no pages, no adapter is set and the image-fragment removal below is skipped too.
        if (currentLibrary.pages.isEmpty()) {
            return
        }

        // The third argument is true only when a preview exists and has at least one page.
        binding.viewPager.adapter = PagesPagerAdapter(
            this,
            currentLibrary.pages,
            preview?.pages?.isNotEmpty() == true,
            currentLibrary.type
        )
        // Keeps up to five pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 5
        val wpId = mainViewModel.currentLibrary?.wpID
        // pagePositions is keyed by wpID as text, so a null wpID looks up "null". A stored entry
        // wins; if it is absent or null, stored progress is used, and then 0.
        val savedPosition = if (mainViewModel.pagePositions.containsKey(wpId.toString())) {
            mainViewModel.pagePositions[wpId.toString()]
        } else {
            null
        }
        val currentPosition = savedPosition ?: mainViewModel.libraryInfo?.getProgress().orZero()
        // false jumps straight to the page without the smooth-scroll animation.
        binding.viewPager.setCurrentItem(currentPosition, false)

        // The image fragment is removed only for accessible or free libraries; for the others it
        // stays on screen.
        if (mainViewModel.isLibraryAccessible(currentLibrary).orFalse() ||
            mainViewModel.currentLibrary?.isFree.orFalse()
        ) {
            // lifecycleScope ties the coroutine to this fragment, so it is cancelled if the
            // fragment is destroyed during the wait. It repeats closeLibraryImageFragment's
            // lookup, 300 ms delay and removal, but prints the exception instead of discarding it.
            lifecycleScope.launch {
                try {
                    val imageFragment =
                        activity?.supportFragmentManager
                            ?.findFragmentByTag(LibraryImageFragment::class.java.simpleName) as? LibraryImageFragment
                            ?: return@launch
                    delay(300)
                    // The manager is fetched again after the delay, because the fragment can lose
                    // its activity while waiting.
                    val manager = activity?.supportFragmentManager ?: return@launch
                    manager.beginTransaction().apply {
                        remove(imageFragment)
                        commit()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
