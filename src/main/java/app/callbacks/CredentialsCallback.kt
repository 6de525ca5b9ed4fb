package app.callbacks

import com.elralor.fyb.model.response.AccountResponse
import com.elralor.fyb.ui.signUp.SignUpViewModel

/**
 * Keeps the account that a log-in or sign-up answered, with its e-mail and password, and tells the
 * screen by the type: "sub" a log-in, "new" an e-mail sign-up, "google" a Google sign-in.
 */
class CredentialsCallback(
    val viewModel: SignUpViewModel,
    val password: String,
    val email: String,
    val type: String
) : (AccountResponse) -> Unit {
    override fun invoke(account: AccountResponse) {
        viewModel.sharedPrefsRepository.setAccount(account)
        viewModel.sharedPrefsRepository.setEmail(email)
        viewModel.sharedPrefsRepository.setCurrentPass(password)
        viewModel.pendingEvents.value = type
    }
}
