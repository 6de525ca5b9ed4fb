/*
 * Shows a court background for the current library and loads that library's lessons. createBinding
 * inflates the layout and builds the binding by hand, checking the required children in order.
 * setupViews saves the library, picks the singles or doubles court image by slug, then either
 * republishes cached lessons or launches a LessonRequest. Both paths deliver results through
 * mainViewModel.lessonsEvents, which observeViewModel watches. Because setupViews reads
 * currentLibrary with a fallback to the saved library, the save step must run before the lookups.
 */
package app.court.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.preview.HiltFragmentBase
import app.binding.FragmentGrassBinding
import com.elralor.FYB.R
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.viewLibrary.page.PageViewModel
import app.library.ui.LiveDataObserver
import app.viewlibrary.ActionClickListener
import app.ui.viewmodel.loadLesson
import viewmodel.LoadLessonLambda
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.response.BaseResponsePage
import com.elralor.fyb.utils.Outcome

class PageRuleTheNetFragment : HiltFragmentBase<FragmentGrassBinding, PageViewModel>(PageViewModel::class, 10) {

    val mainViewModel: MainViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGrassBinding {
        val view = inflater.inflate(R.layout.fragment_page_rule_the_net, container, false)
        // Tracks the view being checked so the exception names the first absent one; if flVideo
        // exists but ivBack is missing, the message names ivBack.
        var missingId = R.id.flVideo
        val flVideo = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flVideo)
        if (flVideo != null) {
            missingId = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
            if (ivBack != null) {
                missingId = R.id.ivBackground
                val ivBackground = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBackground)
                if (ivBackground != null) {
                    // ivGrass is optional and not kept in the binding
                    val ivGrass = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivGrass)
                    // The layout root must be a ConstraintLayout or this cast fails.
                    return FragmentGrassBinding(view as ConstraintLayout, flVideo, ivBack, ivBackground)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Saving the current library first lets the lookups below fall back to the stored copy
        // when currentLibrary is null.
        mainViewModel.currentLibrary?.let { mainViewModel.sharedPrefsRepository.saveLibrary(it) }
        mainViewModel.stateLiveData.value = Unit

        // The elvis binds tighter than ==, so the slug from currentLibrary, or else the stored
        // library, is compared; any other slug or no library at all selects the doubles court.
        if (mainViewModel.currentLibrary?.slug ?: mainViewModel.sharedPrefsRepository.getLibrary()?.slug == "rule-the-net-singles") {
            requireBinding().ivBackground.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.court_rule_the_net_singles)
            )
        } else {
            requireBinding().ivBackground.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.court_rule_the_net_doubles)
            )
        }

        requireBinding().ivBackground.setVisibility(View.VISIBLE)

        // Show cached lessons of the library, otherwise request them
        val model = mainViewModel
        val library = model.currentLibrary ?: model.sharedPrefsRepository.getLibrary()
        if (library != null) {
            // The cache is keyed by slug; a hit republishes the stored value without a network
            // request.
            if (model.lessonsCache.containsKey(library.slug)) {
                model.lessonsEvents.value = model.lessonsCache[library.slug]
            } else {
                // A library without a wpID is requested with 0.
                val request = LessonRequest(library.wpID ?: 0)
                // The cast adapts loadLesson's result to the page response type that onResult
                // handles.
                @Suppress("UNCHECKED_CAST")
                model.launchRequest(
                    onResult = LoadLessonLambda(model, library, 2),
                    block = { model.loadLesson(request) as Outcome<BaseResponsePage<List<Page>>> }
                )
            }
        }

        requireBinding().ivBack.setOnClickListener(ActionClickListener(this, 3))

    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Using the view lifecycle owner detaches the observer when the fragment's view is
        // destroyed.
        mainViewModel.lessonsEvents.observe(this.viewLifecycleOwner, LiveDataObserver(this, 6))
    }

    /**
     * Throws NullPointerException whenever binding is null.
     */
    fun requireBinding(): FragmentGrassBinding{
        return binding!! as FragmentGrassBinding
    }

    companion object
}
