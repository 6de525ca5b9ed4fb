package app.ui.viewmodel

import app.repository.ApiRepository
import app.utils.unboxInt
import com.elralor.fyb.ui.MainViewModel

/**
 * Refreshes page and library metadata.
 */
suspend fun MainViewModel.refreshPageAndLibrary(): Any? = (appRepository as ApiRepository).let { repo ->
    val pageId = currentPage?.index.unboxInt()
    val libraryId = currentLibrary?.wpID.unboxInt()
    // The request is sent even with no current page or library; unboxInt then supplies both ids.
    repo.request { repo.api.getPageAndLibrary(pageId, libraryId) }
}
