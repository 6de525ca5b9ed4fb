/*
 * Fetches the current user's account through the API repository inside its withIoContext block.
 */
package app.ui.viewmodel

import app.repository.ApiRepository
import com.elralor.fyb.model.request.UserRequest
import com.elralor.fyb.ui.MainViewModel

/**
 * Loads the current user profile.
 */
suspend fun MainViewModel.loadUser(): Any? = (appRepository as ApiRepository).let { repo ->
    val request = UserRequest()
    // Each call sends a new default UserRequest with the repository's currentUserID.
    repo.withIoContext { repo.accountApi.getAccount(request, repo.currentUserID) }
}
