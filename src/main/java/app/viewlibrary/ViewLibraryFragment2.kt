/*
 * Shows a library's poster pages in a ViewPager2 with previous and next arrows and a back button,
 * and sets the screen orientation across the fragment's lifecycle. The library comes from the
 * activity-scoped MainViewModel: observeViewModel picks it, writes it back as currentLibrary and
 * fills the pager, and onAttach and onStart read that same currentLibrary to decide whether the
 * sensor may rotate the screen. createBinding builds the binding by hand. setupViews wires the
 * arrows, whose visibility depends on pageCount, and observeViewModel sets pageCount once the
 * adapter exists. onStop always locks the activity back to portrait.
 */
package app.viewlibrary

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.home.callbacks.HomePagerAdapter
import app.preview.HiltFragmentBase
import com.elralor.FYB.R
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.viewLibrary.ViewLibraryViewModel
import app.binding.FragmentPosterHeaderBinding
import browser.BrowserHelper
import kotlinx.coroutines.launch
import extensions.isTrue

class ViewLibraryFragment2 : HiltFragmentBase<FragmentPosterHeaderBinding, ViewLibraryViewModel>(ViewLibraryViewModel::class, 4) {

    // MainViewModel shared with the activity
    private val mainViewModelLazy = activityViewModels<MainViewModel>()

    /**
     * Number of pages in the current library. It stays 0 until observeViewModel fills the pager,
     * so until then the page callback hides both arrows.
     */
    private var pageCount = 0


    companion object {
        fun newInstance() = ViewLibraryFragment2()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A landscape library keeps its current orientation
        val landscape = getMainViewModel().currentLibrary?.isLandscape?: false
        // A landscape library returns early and leaves whatever orientation the activity already
        // requested. A missing library counts as not landscape.
        if ( landscape ) {
            return
        }
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onStart() {
        super.onStart()
        // Back from the background, the sensor may rotate the screen again, as onAttach let it.
        if (getMainViewModel().currentLibrary?.isLandscape != true) activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onStop() {
        // Lock back to portrait
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onStop()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPosterHeaderBinding {
        val view = inflater.inflate(R.layout.fragment_view_library_poster, container, false)
        // Every required child view must be present; the first missing one is reported
        var id = R.id.clBottom
        // Each lookup sets id first, so when one returns null the run block exits with id naming
        // the missing view. ivBookMark, ivListLesson, ivMenu and tvChapter are checked but not
        // kept in the binding.
        run {
            val clBottom = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.clHeader
            val clHeader = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivBookMark
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivListLesson
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivMenu
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivNext
            val ivNext = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivPrevious
            val ivPrevious = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.tvChapter
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvLesson
            val tvLesson = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: return@run
            // Reached only when all twelve lookups succeed. The root view must itself be a
            // ConstraintLayout or the cast throws.
            return FragmentPosterHeaderBinding(
                view as ConstraintLayout, clBottom, clHeader, ivBack,
                ivNext, ivPrevious, tvLesson, tvTitle, viewPager
            )
        }
        // Only reached after a failed lookup, so id holds the resource id of the view that was
        // missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {

        activity?.let { a -> BrowserHelper.setStatusBarColor(a, R.color.color_blue) }

        viewBinding.apply {

            // Back button
            ivBack.setOnClickListener(ActionClickListener(this@ViewLibraryFragment2, 0))

            // viewPager onPageChangeCallback
            viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Reads the pager's currentItem rather than position. With pageCount 3,
                        // item 0 hides previous, item 2 hides next and item 1 shows both; a count
                        // of 0 or 1 hides both arrows.
                        val currentItem = viewPager.currentItem
                        if (pageCount > 1) {
                            ivPrevious.visibility = if (currentItem == 0) View.INVISIBLE else View.VISIBLE
                            ivNext.visibility = if (currentItem == pageCount - 1) View.INVISIBLE else View.VISIBLE
                        } else {
                            ivPrevious.visibility = View.INVISIBLE
                            ivNext.visibility = View.INVISIBLE
                        }

                    }
                }
            )

            // onPreviousPage
            ivPrevious.setOnClickListener {
                // Stops at the first page so the index never goes below 0.
                if(viewPager.currentItem > 0){
                    viewPager.currentItem = viewPager.currentItem - 1
                }
            }
            // onNextPage
            ivNext.setOnClickListener {
                // A null adapter gives a count of 0, so the current item is not moved.
                if(viewPager.currentItem < viewPager.adapter?.itemCount ?: 0){
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }
        }
    }

    override fun observeViewModel() {

        super.observeViewModel()

        // Prefers the library already stored as currentLibrary and falls back to the selected one.
        // With neither, nothing below runs.
        val lib = getMainViewModel().currentLibrary
            ?: getMainViewModel().selectedLibrary.value

        lib?.let {

            // Writing it back lets onAttach and onStart see the same library on later lifecycle
            // calls.
            getMainViewModel().currentLibrary = lib
            getMainViewModel().stateLiveData.postValue(Unit)

            viewBinding.apply {
                if( lib.pages.isNullOrEmpty() ) {
                    // Because apply is inline, this return leaves observeViewModel itself, so a
                    // library without pages also skips the access check and the launch below.
                    return
                }
                val posterPager = HomePagerAdapter(this@ViewLibraryFragment2, lib.pages)
                viewPager.adapter = posterPager
                viewPager.offscreenPageLimit = 5

                // Set before setCurrentItem so that the page-selected callback it triggers
                // compares against the new count.
                pageCount = lib.pages?.size ?: 0
                viewPager.setCurrentItem(1, false)
            }

            // Continue only for an accessible or shared library
            if(!( getMainViewModel().isLibraryAccessible(lib) || getMainViewModel().currentLibrary?.isShare.isTrue)) {
                return
            }

            // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the
            // fragment's lifecycle is destroyed.
            lifecycleScope.launch {
                closeLibraryImageFragment(this@ViewLibraryFragment2)
            }
        }
    }

    // The activity-wide MainViewModel
    fun getMainViewModel(): MainViewModel = mainViewModelLazy.value

}
