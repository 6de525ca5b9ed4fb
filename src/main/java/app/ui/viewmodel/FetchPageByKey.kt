/*
 * Hands pageId and accountNumber straight to ApiRepository.fetchLibraryPage for the view model.
 */
package app.ui.viewmodel

import app.repository.ApiRepository
import com.elralor.fyb.model.response.BaseResponse
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.utils.Result

/**
 * Throws if appRepository is not an ApiRepository or if accountNumber is null.
 */
internal suspend fun fetchPageByKey(viewModel: MainViewModel, pageId: String, accountNumber: Int?): Result<BaseResponse<Any>> {
    return (viewModel.appRepository as ApiRepository).fetchLibraryPage(pageId, accountNumber!!)
}
