/*
 * Shows the preview of the library held as currentLibrary in the activity-scoped MainViewModel. It
 * binds the detail layout, sets up a horizontal instructor list and three click listeners, and
 * starts postPreview in the background. Lessons come from librariesCache when the slug is cached;
 * otherwise they are requested, stored on the library, and written onto the current resumeEvents
 * value. Two PreviewObservers follow resumeEvents and instructorLiveData for as long as the view
 * lives.
 */
package app.preview

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.PreviewBinding
import app.library.ui.LibraryAdapter
import app.ui.viewmodel.postPreview
import app.ui.viewmodel.requestLessons
import com.elralor.FYB.R
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.libraryDetail.LibraryDetailViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.LibraryItemListener
import util.toIntOrZero

class LibraryDetailFragment : HiltFragmentBase<ViewBinding, LibraryDetailViewModel>(LibraryDetailViewModel::class, 0) {

    /**
     * Shared with the host activity, which is how this screen receives the library chosen in
     * LibraryGridFragment.openLibrary.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    companion object {
        // Takes no arguments; all the state this screen shows comes from the shared MainViewModel.
        fun newInstance() = LibraryDetailFragment()
    }

    /**
     * Instructor list adapter, created in setupViews.
     */
    var adapter: LibraryAdapter? = null

    // Binds the layout and reports the first required view that is missing.
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_library_detail, group, false)
        // missingId is set before each lookup, so the exception names the first view in this order
        // that is missing.
        var missingId = R.id.btPreview
        val btPreview = ViewBindings.findChildViewById<View>(view, R.id.btPreview) as MaterialButton?
        if (btPreview != null) {
            missingId = R.id.btSubscribe
            val btSubscribe = ViewBindings.findChildViewById<View>(view, R.id.btSubscribe) as MaterialButton?
            if (btSubscribe != null) {
                missingId = R.id.clToolbar
                val clToolbar = ViewBindings.findChildViewById<View>(view, R.id.clToolbar) as ConstraintLayout?
                if (clToolbar != null) {
                    missingId = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById<View>(view, R.id.ivBack) as AppCompatImageView?
                    if (ivBack != null) {
                        missingId = R.id.ivBook
                        val ivBook = ViewBindings.findChildViewById<View>(view, R.id.ivBook) as ShapeableImageView?
                        if (ivBook != null) {
                            missingId = R.id.rvInstructor
                            val rvInstructor = ViewBindings.findChildViewById<View>(view, R.id.rvInstructor) as RecyclerView?
                            if (rvInstructor != null) {
                                missingId = R.id.tvDescription
                                val tvDescription = ViewBindings.findChildViewById<View>(view, R.id.tvDescription) as AppCompatTextView?
                                if (tvDescription != null) {
                                    missingId = R.id.tvInstructor
                                    // tvInstructor and viewDescription must exist for the bind to
                                    // succeed, but neither is kept in PreviewBinding.
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.tvInstructor) as AppCompatTextView?) != null) {
                                        missingId = R.id.tvNameBook
                                        val tvNameBook = ViewBindings.findChildViewById<View>(view, R.id.tvNameBook) as AppCompatTextView?
                                        if (tvNameBook != null) {
                                            missingId = R.id.viewDescription
                                            if (ViewBindings.findChildViewById<View>(view, R.id.viewDescription) != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws ClassCastException.
                                                return PreviewBinding(
                                                    view as ConstraintLayout, btPreview, btSubscribe, clToolbar,
                                                    ivBack, ivBook, rvInstructor, tvDescription, tvNameBook
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // The adapter is built with LibraryItemListener(this, 3) and the index 2.
        adapter = LibraryAdapter(LibraryItemListener(this, 3), 2)
        (binding!! as PreviewBinding).rvInstructor.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // The qualified this names the fragment's adapter field, since inside apply a bare
            // adapter would be the RecyclerView's own.
            adapter = this@LibraryDetailFragment.adapter
        }
        val detailBinding = binding!! as PreviewBinding
        // One listener class serves all three buttons; the int (0 back, 1 subscribe, 2 preview) is
        // all that tells them apart.
        detailBinding.ivBack.setOnClickListener(LibraryDetailClickListener(this, 0))
        detailBinding.btSubscribe.setOnClickListener(LibraryDetailClickListener(this, 1))
        detailBinding.btPreview.setOnClickListener(LibraryDetailClickListener(this, 2))
        val model = mainViewModel
        // Runs on Dispatchers.Default in the view model's scope, so it is not cancelled with this
        // view and is not awaited.
        model.viewModelScope.launch(Dispatchers.Default) { model.postPreview() }
        // Shows cached lessons for the selected library, or requests them.
        val library = mainViewModel.currentLibrary
        // Nothing is shown or loaded without a current library or when its slug is empty.
        if (library != null && !TextUtils.isEmpty(library.slug)) {
            // A library's slug is never null, so the check and the lookup use the same key.
            if (mainViewModel.librariesCache.containsKey(library.slug)) {
                // On a cache hit the pages are set on the existing preview object, and nothing is
                // copied when resumeEvents holds no value.
                val preview = mainViewModel.resumeEvents.value
                if (preview != null) {
                    val lessons = mainViewModel.librariesCache[library.slug]
                    // A null cache entry yields an empty page list, never null.
                    preview.pages = lessons?.pages ?: emptyList()
                }
            } else {
                // The lesson request is keyed by the library's wpID, converted with toIntOrZero.
                val request = LessonRequest(library.wpID.toIntOrZero())
                // The lessons are cached with the library and handed to the preview shown.
                mainViewModel.launchRequest(false, { page ->
                    library.pages = page.data.orEmpty()
                    // Once stored under its slug, a later visit to the same library takes the
                    // cache branch and makes no request.
                    mainViewModel.librariesCache[library.slug] = library
                    // The value is set back so that PreviewObserver(this, 0) is notified of the
                    // new pages.
                    mainViewModel.resumeEvents.value?.let { it.pages = library.pages; mainViewModel.resumeEvents.value = it }
                }) {
                    // The request is built from the library's id, and launchRequest is called with
                    // false as its first argument.
                    requestLessons(mainViewModel, request)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val model = mainViewModel
        // Both observers stop when the view is destroyed; the int selects which LiveData each one
        // handles.
        model.resumeEvents.observe(viewLifecycleOwner, PreviewObserver(this, 0))
        model.instructorLiveData.observe(viewLifecycleOwner, PreviewObserver(this, 1))
    }
}
