package app.config

import alertdialog.AlertListener
import android.content.Intent
import app.listeners.ChangePasswordFragment
import com.elralor.fyb.ui.MainActivity
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity

/**
 * The button of the "password updated" alert: kind 0 leaves ChangePasswordActivity for
 * MainActivity; kind 1, the settings sheet's, leaves the sheet as it is.
 */
class DialogCallback(val host: Any, val kind: Int) : AlertListener {
    override fun onClick() {
        when (kind) {
            0 -> {
                val activity = host as ChangePasswordActivity
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            else -> (host as ChangePasswordFragment).viewModel
        }
    }
}
