package app.ui.viewmodel

import app.repository.ApiRepository
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.ui.MainViewModel

/**
 * Loads lesson data for the given request.
 */
suspend fun MainViewModel.loadLesson(request: LessonRequest): Any? = (appRepository as ApiRepository).let { repo ->
    repo.withIoContext { repo.accountApi.getPages(request, repo.currentUserID) }
}
