/*
 * Fetches lesson pages through ApiRepository.getPagesRequest and returns its Result unchanged,
 * with no status check.
 */
package app.ui.viewmodel

import app.repository.ApiRepository
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.response.BaseResponsePage
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.utils.Result

/**
 * appRepository must be an ApiRepository, or the cast throws ClassCastException.
 */
internal suspend fun requestLessons(viewModel: MainViewModel, it: LessonRequest): Result<BaseResponsePage<List<Page>>> {
    return (viewModel.appRepository as ApiRepository).getPagesRequest(it)
}
