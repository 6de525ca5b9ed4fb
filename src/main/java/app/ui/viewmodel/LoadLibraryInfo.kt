/*
 * Sets the view model's libraryInfo for a library: null when the library is not accessible,
 * otherwise its stored record, or a new empty one.
 */
package app.ui.viewmodel

import app.repository.ApiRepository
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.model.entity.LibraryInfo
import com.elralor.fyb.ui.MainViewModel
import kotlinx.coroutines.flow.first

internal suspend fun MainViewModel.loadLibraryInfo(library: Library) {
    if (!isLibraryAccessible(library)) {
        libraryInfo = null
        return
    }
    // first() reads the current DAO snapshot, and the list's first row is the library's record.
    libraryInfo = (appRepository as ApiRepository).observeLibraryInfo(library.slug).first()?.firstOrNull()
    if (libraryInfo == null) {
        // This record has index 0 and no pages.
        libraryInfo = LibraryInfo(library.slug, 0, ArrayList())
    }
}
