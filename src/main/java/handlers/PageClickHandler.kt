package handlers

import androidx.fragment.app.Fragment
import app.chapters.ReaderPageNavigator
import com.elralor.fyb.model.entity.Page

/**
 * The overview grid's page tap (kind 10): the reader moves to that page and the grid closes.
 */
class PageClickHandler(val fragment: Fragment, val kind: Int) : (Page) -> Unit {
    override fun invoke(page: Page) {
        val pages = (fragment as app.overview.grid.OverviewFragment).mainViewModel.currentLibrary?.pages ?: return
        ReaderPageNavigator.moveReaderTo(pages.indexOf(page), fragment, false, true)
    }
}
