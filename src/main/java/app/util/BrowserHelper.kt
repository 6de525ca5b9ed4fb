package app.util

import android.app.Activity

/**
 * The readers' status bar colour, painted as browser.BrowserHelper does.
 */
object BrowserHelper {
    fun setStatusBarColor(activity: Activity, colorRes: Int) = browser.BrowserHelper.setStatusBarColor(activity, colorRes)

    fun setSystemBarColor(activity: Activity, colorRes: Int) = setStatusBarColor(activity, colorRes)
}
