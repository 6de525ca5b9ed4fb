package app.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PreviewBinding
import app.dialog.BaseViewModel
import app.library.ui.LibraryAdapter
import app.ui.viewmodel.LessonsRequestTask
import app.ui.viewmodel.LessonsResultHandler
import app.ui.viewmodel.LibraryDetailTask
import com.elralor.FYB.R
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.libraryDetail.LibraryDetailViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import listener.LibraryItemListener

class LibraryDetailFragment : HiltFragmentBase(LibraryDetailViewModel::class, 0) {

    val viewModel: MainViewModel by activityViewModels()

    companion object {
        fun newInstance() = LibraryDetailFragment()
    }

    var adapter: LibraryAdapter? = null

    // Binds the layout and reports the first required view that is missing.
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): k1.a_2 {
        // The view is not attached here; the caller attaches it.
        val view = inflater.inflate(R.layout.fragment_library_detail, group, false)
        // missingId always names the view about to be looked up, so the exception reports the
        // first one absent.
        var missingId = R.id.btPreview
        val btPreview = h3.e_2.d(view, R.id.btPreview) as MaterialButton?
        if (btPreview != null) {
            missingId = R.id.btSubscribe
            val btSubscribe = h3.e_2.d(view, R.id.btSubscribe) as MaterialButton?
            if (btSubscribe != null) {
                missingId = R.id.clToolbar
                val clToolbar = h3.e_2.d(view, R.id.clToolbar) as ConstraintLayout?
                if (clToolbar != null) {
                    missingId = R.id.ivBack
                    val ivBack = h3.e_2.d(view, R.id.ivBack) as AppCompatImageView?
                    if (ivBack != null) {
                        missingId = R.id.ivBook
                        val ivBook = h3.e_2.d(view, R.id.ivBook) as ShapeableImageView?
                        if (ivBook != null) {
                            missingId = R.id.rvInstructor
                            val rvInstructor = h3.e_2.d(view, R.id.rvInstructor) as RecyclerView?
                            if (rvInstructor != null) {
                                missingId = R.id.tvDescription
                                val tvDescription = h3.e_2.d(view, R.id.tvDescription) as AppCompatTextView?
                                if (tvDescription != null) {
                                    missingId = R.id.tvInstructor
                                    // tvInstructor must exist but is not kept in the binding.
                                    if ((h3.e_2.d(view, R.id.tvInstructor) as AppCompatTextView?) != null) {
                                        missingId = R.id.tvNameBook
                                        val tvNameBook = h3.e_2.d(view, R.id.tvNameBook) as AppCompatTextView?
                                        if (tvNameBook != null) {
                                            missingId = R.id.viewDescription
                                            // viewDescription is only checked for presence.
                                            if (h3.e_2.d(view, R.id.viewDescription) != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws.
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
        // The adapter is created before the RecyclerView is set up, because the view reads it from
        // the field.
        adapter = LibraryAdapter(LibraryItemListener(this, 3), 2)
        (binding!! as PreviewBinding).rvInstructor.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // Inside apply, a bare adapter means the RecyclerView's own property, so the
            // fragment's field is named explicitly.
            adapter = this@LibraryDetailFragment.adapter
        }
        val detailBinding = binding!! as PreviewBinding
        detailBinding.ivBack.setOnClickListener(LibraryDetailClickListener(this, 0))
        detailBinding.btSubscribe.setOnClickListener(LibraryDetailClickListener(this, 1))
        detailBinding.btPreview.setOnClickListener(LibraryDetailClickListener(this, 2))
        val model = viewModel
        v8.c_2.C(ne.w_2.H(model), ne.d0_2.a, LibraryDetailTask(model, null), 2)
        // Shows cached lessons for the selected library, or requests them.
        val library = viewModel.currentLibrary
        // Nothing is shown or loaded without a current library or when y8.e_2.o passes on its
        // contentId.
        if (library != null && !y8.e_2.o(library.contentId)) {
            // A null slug is checked against the cache as an empty key.
            if (viewModel.lessonsCache.containsKey(library.slug ?: "")) {
                val preview = viewModel.resumeEvents.value
                if (preview != null) {
                    val lessons = viewModel.lessonsCache[library.slug]
                    // When the entry maps to null, the preview gets an empty list.
                    preview.lessons = lessons ?: emptyList()
                }
            } else {
                // A request goes out only when the slug is not cached.
                val request = LessonRequest(v8.e_2.r(library.libraryId), 0, 30)
                BaseViewModel.launchRequest(
                    viewModel,
                    false,
                    LessonsResultHandler(viewModel, library, 1),
                    null,
                    LessonsRequestTask(viewModel, request, null),
                    5,
                    null
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val model = viewModel
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        model.resumeEvents.observe(viewLifecycleOwner, LibraryDetailObserver(this, 0))
        model.bookmarkEvents.observe(viewLifecycleOwner, LibraryDetailObserver(this, 1))
    }
}
