/*
 * Posts the current page and library identifiers to the index endpoint, sending both in one
 * IndexRequest under the repository's current user.
 */
package app.ui.viewmodel

import app.repository.ApiRepository
import com.elralor.fyb.model.request.IndexRequest
import util.toIntOrZero as unboxInt
import com.elralor.fyb.ui.MainViewModel

/**
 * Refreshes page and library metadata.
 */
suspend fun MainViewModel.refreshPageAndLibrary(): Any? = (appRepository as ApiRepository).let { repo ->
    val pageId = currentPage?.i.unboxInt()
    // A missing page or library reaches unboxInt as null, so the request is still sent.
    val libraryId = currentLibrary?.wpID.unboxInt()
    repo.withIoContext { repo.accountApi.postIndex(repo.currentUserID, IndexRequest(pageId, libraryId)) }
}
