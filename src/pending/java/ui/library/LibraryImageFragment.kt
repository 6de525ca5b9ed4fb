package ui.library

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.media.loadImage
import app.preview.HiltFragmentBase
import app.util.BrowserHelper
import app.util.ResourceUtils
import com.elralor.FYB.R
import com.elralor.FYB.databinding.FragmentLibraryImageBinding
import com.elralor.fyb.base.EmptyViewModel
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.ui.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LibraryImageFragment : HiltFragmentBase<EmptyViewModel>(EmptyViewModel::class) {

    val viewModel: MainViewModel by activityViewModels()

    private val viewBinding: FragmentLibraryImageBinding
        get() = binding as FragmentLibraryImageBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentLibraryImageBinding.bind(inflater.inflate(R.layout.fragment_library_image, container, false))
    }

    override fun setupViews() {
        val mainViewModel = viewModel
        // Falls back to the library stored in shared preferences; if both are null, no lessons are
        // loaded.
        val library = mainViewModel.currentLibrary ?: mainViewModel.sharedPrefsRepository.getLibrary()
        // load the lessons of the current library
        if (library != null) {
            if (mainViewModel.isOffline()) {
                // Offline lessons come from the local database, read on the Default dispatcher
                // instead of the main thread.
                mainViewModel.viewModelScope.launch(Dispatchers.Default) {
                    mainViewModel.loadLessonsFromDatabase(library)
                }
            } else {
                // Only an updated currentLibrary drops its cached lessons and sends its version; a
                // library from preferences always requests version 0.
                val version = if (mainViewModel.currentLibrary?.isUpdated() == true) {
                    if (mainViewModel.lessonsByLibrary.containsKey(mainViewModel.currentLibrary?.getSlug())) {
                        mainViewModel.lessonsByLibrary.remove(mainViewModel.currentLibrary?.getSlug())
                    }
                    mainViewModel.currentLibrary?.getVersion()
                } else {
                    0
                }
                // A missing id is sent as an empty string and a missing version as 0.
                val request = LessonRequest(library.getId().orEmpty(), version ?: 0)
                mainViewModel.executeRequest(onSuccess = { mainViewModel.onLessonsLoaded(library, it) }) {
                    mainViewModel.fetchLessons(request)
                }
            }
        }

        activity?.let { BrowserHelper.setSystemBarColor(it, R.color.color_footer) }

        val library1 = viewModel.currentLibrary ?: viewModel.sharedPrefsRepository.getLibrary()
        // parseColor throws on a malformed value, e.g. "#null" when no library is found.
        val bkgColor = Color.parseColor("#" + library1?.getHexColor())
        view?.setBackgroundColor(bkgColor)
        activity?.window?.statusBarColor = bkgColor

        // With no library, an empty slug is passed for both the bitmap and the image key.
        ResourceUtils.bitmapFactory(requireContext(), library1?.getSlug() ?: "").let {
            viewBinding.ivLibrary.loadImage(it, library1?.getSlug() ?: "", 1000, 1000)
        }
        try {
            // If the color does not parse, the card keeps its current background.
            viewBinding.cardView.setCardBackgroundColor(Color.parseColor("#" + library1?.getHexColor()))
        }
        catch (e: Exception) {
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.pageEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                else -> {
                }
            }
        }
    }

    companion object {
    }
}
