package app.chapters

import androidx.fragment.app.Fragment
import app.viewlibrary.ViewLibraryFragment

/**
 * Moves the open reader to a page chosen in a list laid over it (chapters, overview), then closes
 * that list when asked.
 */
object ReaderPageNavigator {
    fun moveReaderTo(pageNum: Int, fragment: Fragment, smoothScroll: Boolean, close: Boolean) {
        val manager = fragment.activity?.supportFragmentManager ?: return
        val reader = manager.fragments.lastOrNull { it is ViewLibraryFragment } as? ViewLibraryFragment
        reader?.viewBinding?.viewPager?.setCurrentItem(pageNum, smoothScroll)
        if (close) manager.popBackStack()
    }
}
