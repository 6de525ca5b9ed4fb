package browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * Screen helpers shared by the activities: the status bar's colour and opening links.
 */
object BrowserHelper {
    /** Paints the status bar in the colour resource given. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** The same, under the name that the main screen calls. */
    fun applyStatusBarColor(activity: Activity, colorRes: Int) = setStatusBarColor(activity, colorRes)

    /** Opens the link in the browser. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
