package clicks

import android.content.Intent
import android.view.View
import com.elralor.fyb.ui.signInWithEmail.SignInWithEmailActivity
import com.elralor.fyb.ui.welcome.WelcomeActivity

/**
 * The welcome screen's buttons: kind 0 opens the e-mail sign-in, kind 1 the Google account picker.
 */
class ActivityClickListener(val activity: WelcomeActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, SignInWithEmailActivity::class.java))
            else -> activity.signInLauncher.launch(activity.signInPresenter.signInIntent)
        }
    }
}
