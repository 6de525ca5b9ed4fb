/*
 * Rebuilds a library's page list from a server response and overlays saved per-page state and
 * bookmark positions. It then caches the library and publishes it. The order matters: numbering,
 * loading libraryInfo, copying pages, overlaying saved state, marking bookmarks, then publishing.
 */
package app.ui.viewmodel

import app.repository.ApiRepository
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.model.entity.LibraryInfo
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.response.BaseResponsePage
import com.elralor.fyb.ui.MainViewModel
import kotlinx.coroutines.flow.first

internal suspend fun MainViewModel.loadLibraryPages(library: Library, page: BaseResponsePage<List<Page>>) {
    // Only "new-plays" pages are numbered by their position in the response, so the third page
    // gets 2; saved state applied below may overwrite this.
    if (library.slug == "new-plays") {
        page.data?.forEachIndexed { index, page ->
            page.index = index
        }
    }
    if (!isLibraryAccessible(library)) {
        libraryInfo = null
    } else {
        libraryInfo = (appRepository as ApiRepository).observeLibraryInfo(library.slug).first()?.firstOrNull()
        if (libraryInfo == null) {
            libraryInfo = LibraryInfo(library.slug, 0, ArrayList())
        }
    }
    library.pages = ArrayList()
    (library.pages as ArrayList).addAll(page.data ?: listOf())
    val bookmarks = getBookmarkPages(library.wpID)
    // Pages are matched by wpID; pages with no saved entry keep their server values.
    libraryInfo?.pages?.forEach { pageInfo ->
        library.pages?.firstOrNull { it.wpID == pageInfo.wpID }?.let {
            it.index = pageInfo.index
            // When bookmark positions exist and isMasterOrContact() holds, saved flags are
            // cleared, so only the positions marked below count.
            it.bookMark = if (!bookmarks.isNullOrEmpty() && isMasterOrContact()) false else pageInfo.bookMark
            it.read = pageInfo.read
            it.playbackPosition = pageInfo.playbackPosition
            it.wpID = pageInfo.wpID
        }
    }
    bookmarks?.forEach {
        // Bookmark entries are positions in library.pages, not wpIDs; a position past the end of
        // the list throws IndexOutOfBoundsException.
        library.pages?.get(it)?.bookMark = true
    }
    // Replaces any earlier cached library with the same slug before observers are notified.
    librariesCache[library.slug] = library
    selectedLibrary.value = library
    pageEvents.value = library.pages
}
