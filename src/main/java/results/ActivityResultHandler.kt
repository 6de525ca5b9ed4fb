package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.callbacks.CredentialsCallback
import app.signup.SignUpEmailCoroutine
import com.elralor.fyb.ui.welcome.WelcomeActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

/**
 * The Google account picker's answer: the chosen account signs up (or in again) with the backend,
 * under its e-mail, Google id and names. A cancelled or failed pick shows why.
 */
class ActivityResultHandler(val activity: WelcomeActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            activity.showError(e, "Sign-in Unsuccessful", "")
            return
        }
        val email = account.email.orEmpty()
        val viewModel = activity.viewModel
        activity.showLoading()
        viewModel.launchRequest(
            false,
            CredentialsCallback(viewModel, "", email, "google"),
            { error -> activity.hideLoading(); viewModel.error.value = error },
            SignUpEmailCoroutine(viewModel, email, account.id, account.givenName, account.familyName)
        )
    }
}
