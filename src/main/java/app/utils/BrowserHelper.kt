package app.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/**
 * Helpers of the home screen: a flow observed as LiveData.
 */
object BrowserHelper {
    fun <T> toLiveData(flow: Flow<T>): LiveData<T> = flow.asLiveData()
}
