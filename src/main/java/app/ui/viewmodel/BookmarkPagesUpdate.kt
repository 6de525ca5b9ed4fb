package app.ui.viewmodel

import com.elralor.fyb.ui.MainViewModel

/**
 * Runs once the backend has taken a library's new bookmark list: the list becomes the library's
 * bookmarks. Kind 0 is a first bookmark and 2 an added one (both add [page]); kind 1 is a removal,
 * already taken out of [pages].
 */
class BookmarkPagesUpdate(
    val pages: List<Int>,
    val page: Int,
    val viewModel: MainViewModel,
    val wpID: Int,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.bookmarkMap[wpID.toString()] = if (kind == 1) pages.toList() else pages + page
    }
}
