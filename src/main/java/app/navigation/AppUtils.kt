package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Opens screens in the activity's container, as app.util's addFragment does.
 */
object AppUtils {
    fun showFragment(activity: FragmentActivity, fragment: Fragment, overlay: Int = 0, defaults: Int = 28) =
        app.util.addFragment(activity, fragment, overlay, defaults)
}

/** Adds the screen over the current one and puts it on the back stack. */
fun FragmentActivity.addFragment(fragment: Fragment) = app.util.addFragment(this, fragment, 1, 12)
