package app.signup

import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.model.response.AccountResponse
import com.elralor.fyb.ui.signUp.SignUpViewModel
import com.elralor.fyb.utils.Outcome
import kotlinx.coroutines.CoroutineScope

/**
 * The log-in request of the login sheet: the e-mail and password checked by the backend.
 */
class SignInCoroutine(
    val viewModel: SignUpViewModel,
    val email: String,
    val password: String
) : suspend (CoroutineScope) -> Outcome<AccountResponse> {
    override suspend fun invoke(scope: CoroutineScope): Outcome<AccountResponse> =
        viewModel.appRepository.login(email, password)
}

/**
 * The sign-up request of the sign-up sheet and of Google sign-in: a new user for the e-mail, with
 * the Google account's id and names when there is one.
 */
class SignUpEmailCoroutine(
    val viewModel: SignUpViewModel,
    val email: String,
    val serviceId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
) : suspend (CoroutineScope) -> Outcome<AccountResponse> {
    override suspend fun invoke(scope: CoroutineScope): Outcome<AccountResponse> =
        viewModel.appRepository.signUp(
            SignUpRequest(email, serviceId = serviceId, firstName = firstName, lastName = lastName)
        )
}
