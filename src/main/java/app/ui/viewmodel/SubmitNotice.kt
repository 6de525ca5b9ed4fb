package app.ui.viewmodel

import com.elralor.fyb.model.entity.Notice
import com.elralor.fyb.ui.MainViewModel

/**
 * Marks the notice as shown and emits it.
 */
suspend fun MainViewModel.submitNotice(notice: Notice) {
    // Set before emit, so the flag already holds while emit suspends.
    noticeShown = true
    purchaseFlow.emit(notice)
}
