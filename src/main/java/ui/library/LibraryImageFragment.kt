/*
 * Screen showing the current library's image and colours and starting the load of its lessons. All
 * state sits in the activity-scoped MainViewModel. setupViews takes the library from
 * currentLibrary, falling back to the one stored in preferences. Offline, the lessons come from
 * the database. Online, a lesson request is made and its result goes to loadLibraryPages.
 * observeViewModel forwards pageEvents to a LiveDataObserver.
 */
package ui.library

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.image.loadImageWithDefaults
import app.library.ui.LiveDataObserver
import app.preview.HiltFragmentBase
import app.ui.viewmodel.isOffline
import app.ui.viewmodel.loadLessonsFromDatabase
import app.ui.viewmodel.loadLibraryPages
import app.ui.viewmodel.requestLessons
import app.util.ResourceUtils
import app.util.BrowserHelper
import com.elralor.FYB.R
import com.elralor.FYB.databinding.FragmentLibraryImageBinding
import com.elralor.fyb.base.EmptyViewModel
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.ui.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.toIntOrZero

class LibraryImageFragment : HiltFragmentBase<ViewBinding, EmptyViewModel>(EmptyViewModel::class, 6) {

    /**
     * Scoped to the host activity, so currentLibrary, librariesCache and pageEvents are shared
     * with any other fragment using activityViewModels there.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    fun getActivityViewModel() = mainViewModel

    /**
     * This cast holds only because createBinding returns a FragmentLibraryImageBinding.
     */
    private val viewBinding: FragmentLibraryImageBinding
        get() = binding as FragmentLibraryImageBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentLibraryImageBinding.bind(inflater.inflate(R.layout.fragment_library_image, container, false))
    }

    override fun setupViews() {
        val library = mainViewModel.currentLibrary ?: mainViewModel.sharedPrefsRepository.getCurrentLibrary()
        // load the lessons of the current library
        if (library != null) {
            if (mainViewModel.isOffline(requireContext())) {
                // The work runs in the view model's scope on Dispatchers.Default, so it is not
                // cancelled when this fragment's view is destroyed.
                mainViewModel.viewModelScope.launch(Dispatchers.Default) {
                    mainViewModel.loadLessonsFromDatabase(library)
                }
            } else {
                // Only a shared currentLibrary drops its cached lessons and is requested as shared; a
                // library from preferences is always requested with 0.
                val version = if (mainViewModel.currentLibrary?.isShare == true) {
                    if (mainViewModel.librariesCache.containsKey(mainViewModel.currentLibrary?.slug)) {
                        mainViewModel.librariesCache.remove(mainViewModel.currentLibrary?.slug)
                    }
                    1
                } else {
                    0
                }
                // A missing id is sent as 0.
                val request = LessonRequest(library.wpID.toIntOrZero(), version)
                // The trailing lambda makes the request with requestLessons. The value passed to
                // onResult goes, together with library, to loadLibraryPages in a new
                // viewModelScope coroutine.
                mainViewModel.launchRequest(onResult = { mainViewModel.viewModelScope.launch { mainViewModel.loadLibraryPages(library, it) } }) {
                    requestLessons(mainViewModel, request)
                }
            }
        }

        activity?.let { BrowserHelper.setSystemBarColor(it, R.color.color_footer) }

        // This lookup does not depend on the lesson branch above, so the image and colours are
        // applied even when no lessons were loaded.
        val shownLibrary = mainViewModel.currentLibrary ?: mainViewModel.sharedPrefsRepository.getCurrentLibrary()
        // parseColor throws on a malformed value, e.g. "#null" when no library is found; the
        // screen then keeps its colours.
        try {
            val bkgColor = Color.parseColor("#" + shownLibrary?.hexColor)
            view?.setBackgroundColor(bkgColor)
            activity?.window?.statusBarColor = bkgColor
        } catch (e: Exception) {
        }

        ResourceUtils.getDrawableId(requireContext(), shownLibrary?.slug ?: "").let {
            viewBinding.ivLibrary.loadImageWithDefaults(it, shownLibrary?.slug ?: "", 1000, 1000)
        }
        // The card colour is parsed again in its own try, so if it fails, the background, status
        // bar and image already set stay as they are.
        try {
            viewBinding.cardView.setCardBackgroundColor(Color.parseColor("#" + shownLibrary?.hexColor))
        }
        catch (e: Exception) {
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // does not stack up when the view is recreated.
        mainViewModel.pageEvents.observe(viewLifecycleOwner, LiveDataObserver(this, 5))
    }

    companion object {
    }
}
