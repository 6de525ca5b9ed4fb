/*
 * Sends pageNumber as text through ApiRepository.fetchLibraryPage, so 7 goes out as "7".
 */
package app.ui.viewmodel

import app.repository.ApiRepository
import com.elralor.fyb.model.response.BaseResponse
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.utils.Result

/**
 * Throws if appRepository is not an ApiRepository or if accountNumber is null.
 */
internal suspend fun fetchPageByNumber(viewModel: MainViewModel, pageNumber: Int, accountNumber: Int?): Result<BaseResponse<Any>> {
    return (viewModel.appRepository as ApiRepository).fetchLibraryPage(pageNumber.toString(), accountNumber!!)
}
