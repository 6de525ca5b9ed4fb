/*
 * Shows the current library's pages as a three-column grid in a dialog fragment, with a close icon
 * above it. createBinding assembles the binding by hand, then setupViews builds a PageAdapter from
 * four inputs: the library slug, the start position and preview flag taken from the arguments, and
 * the shared loading state. After the adapter accepts the page list, a coroutine waits and scrolls
 * to the start position.
 */
package app.overview.grid

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBinding
import com.elralor.FYB.R
import com.elralor.fyb.base.EmptyViewModel
import com.elralor.fyb.ui.MainViewModel
import app.dialog.BaseDialogFragment2
import app.model2.IndexDefaults
import androidx.viewbinding.ViewBindings
import handlers.PageClickHandler
import kotlinx.coroutines.launch
import browser.BrowserHelper
import app.viewlibrary.ActionClickListener

class OverviewFragment : BaseDialogFragment2<EmptyViewModel>(EmptyViewModel::class) {

    /**
     * Scoped to the host activity, so currentLibrary and isLoading are the same ones the activity
     * and its other fragments see.
     */
    val mainViewModel by activityViewModels<MainViewModel>()
    var overviewAdapter: PageAdapter? = null

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { BrowserHelper.setStatusBarColor(it, R.color.color_footer) }
    }

    /**
     * Sets the status bar back to blue, undoing the footer colour applied in onAttach, before
     * super.onStop() runs.
     */
    override fun onStop() {
        activity?.let { BrowserHelper.setStatusBarColor(it, R.color.color_blue) }
        super.onStop()
    }

    /**
     * Looks up the close icon, then the grid. id always holds the view being looked up, so the
     * exception names the first one missing, e.g. rvOverView when the icon exists but the
     * RecyclerView does not.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListBinding {
        val view = inflater.inflate(R.layout.fragment_over_view, container, false)
        var id = R.id.ivClose
        val iconView: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.ivClose)
        if (iconView != null) {
            id = R.id.rvOverView
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rvOverView)
            if (recyclerView != null) {
                return ListBinding(view as ConstraintLayout, iconView, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Bundle.getInt gives 0 for a missing key, and missing arguments give null to orZero.
        val position = IndexDefaults.orZero(arguments?.getInt("EXTRA_I"))
        // With three spans, position 7 sits in row 2, column 1, counting from zero.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        val binding = binding as ListBinding

        binding.iconView.setOnClickListener(ActionClickListener(this, 2))
        binding.recyclerView.let {

            overviewAdapter = PageAdapter(
                mainViewModel.currentLibrary?.slug ?: "", position,
                arguments?.getBoolean("EXTRA_IS_PREVIEW") ?: false,
                mainViewModel.isLoading,
                PageClickHandler(this, 10)
            )
            it.layoutManager = layoutManager
            it.adapter = overviewAdapter

            // The commit callback runs once the list is applied, so the target item exists before
            // scrolling. Launching in lifecycleScope cancels the delayed scroll if the fragment is
            // destroyed first.
            overviewAdapter?.submitList(mainViewModel.currentLibrary?.pages) {
                lifecycleScope.launch {
                    scrollToPosition(layoutManager, position)
                }
            }
        }
    }
}
