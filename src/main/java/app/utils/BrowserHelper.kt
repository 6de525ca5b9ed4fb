package app.utils

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/**
 * Helpers of the home and change-password screens: a flow observed as LiveData, the status bar's
 * colour.
 */
object BrowserHelper {
    fun <T> toLiveData(flow: Flow<T>): LiveData<T> = flow.asLiveData()

    fun applySystemBarColor(activity: Activity, colorRes: Int) = browser.BrowserHelper.setStatusBarColor(activity, colorRes)
}
