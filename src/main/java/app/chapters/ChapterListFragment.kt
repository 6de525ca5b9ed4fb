/*
 * Shows the current library's chapters in a vertical list and scrolls to the chapter whose index
 * arrives in the fragment arguments once the list is in place. Library data and subscription state
 * come from the activity-scoped MainViewModel, so this fragment reads what the hosting activity
 * already holds. Tapping a chapter hands navigation to ReaderPageNavigator.
 */
package app.chapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.orZero
import app.viewlibrary.ActionClickListener
import app.preview.HiltFragmentBase
import app.util.BrowserHelper
import com.elralor.FYB.R
import com.elralor.FYB.databinding.FragmentChapterListBinding
import com.elralor.fyb.base.EmptyViewModel
import com.elralor.fyb.ui.MainViewModel
import kotlinx.coroutines.launch

class ChapterListFragment :
    HiltFragmentBase<FragmentChapterListBinding, EmptyViewModel>(EmptyViewModel::class, 5) {

    companion object

    /**
     * Public and nullable; it stays null until setupViews builds the adapter.
     */
    var chapterAdapter: ChapterAdapter? = null

    private val sharedViewModel: MainViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.let {
            BrowserHelper.setStatusBarColor(it, R.color.color_list_header)
        }
    }

    override fun onResume() {

        // This runs on every resume, which comes after onAttach, so the blue status bar replaces
        // the header color set at attach time.
        activity?.let {
            BrowserHelper.setStatusBarColor(it, R.color.color_blue)
        }
        super.onResume()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChapterListBinding {
        return FragmentChapterListBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // This is the selected chapter index; when there are no arguments, the null result goes
        // through orZero.
        val num = arguments?.getInt("EXTRA_I").orZero()
        val lbm: LinearLayoutManager
        lbm = LinearLayoutManager(requireContext())
        // Despite its name, this holds the view binding, not the list adapter.
        val adapter = (binding as FragmentChapterListBinding)
        val layoutManager: LinearLayoutManager
        layoutManager = lbm
        adapter.ivClose.setOnClickListener(ActionClickListener(this, 1))

        adapter.tvLibraryName.text = getMainViewModel().currentLibrary?.name


        with(adapter.rvChapter) {
            this@ChapterListFragment.chapterAdapter = ChapterAdapter(
                num,
                getMainViewModel().isSubscribed
            ) { pageNum ->
                run {
                    // Non-subscribers are always sent to page 3, whichever chapter they tap.
                    ReaderPageNavigator.moveReaderTo(
                        if (this@ChapterListFragment.getMainViewModel().isSubscribed) pageNum else 3,
                        this@ChapterListFragment,
                        false, true
                    )
                }
            }
            this.layoutManager = layoutManager
            this.adapter = this@ChapterListFragment.chapterAdapter
            // Once the list is committed, scroll to the selected chapter after a short delay
            this@ChapterListFragment.chapterAdapter?.submitList(
                getMainViewModel().currentLibrary?.pages
            ) {
                // The scroll is launched on the fragment's lifecycleScope, so it is cancelled if
                // the fragment is destroyed during the delay.
                lifecycleScope.launch { delayedScrollAction(layoutManager, num) }
            }

        }
    }


    private fun getMainViewModel(): MainViewModel {
        return sharedViewModel
    }


}
