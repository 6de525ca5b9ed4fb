package app.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Opens screens in the activity's container under the name the library grid calls, as app.util's
 * addFragment does.
 */
object AppUtils {
    fun addFragment(activity: FragmentActivity, fragment: Fragment) = app.util.addFragment(activity, fragment)
}
