package app.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elralor.fyb.utils.Outcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the app's view models: the loading state and the last error that the screens observe,
 * and the launchers that run a call in the view model's scope and route its outcome.
 */
open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()

    /**
     * The calls with loading shown that have not finished yet.
     */
    var loadingCount = 0

    fun showLoading() {
        loadingCount++
        loading.value = true
    }

    /**
     * Runs [block]; its value goes to [onResult], its error to [onFailure] or else to [error].
     */
    fun <T> launchRequest(
        showLoading: Boolean = true,
        onResult: ((T) -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Outcome<T>
    ): Job = viewModelScope.launch { loadingCall(showLoading, this@BaseViewModel, block, onResult, onFailure) }

    /**
     * As [launchRequest], for a call whose value is not used.
     */
    fun <T> launchUpdate(
        showLoading: Boolean = true,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Outcome<T>
    ): Job = viewModelScope.launch { loadingActionCall(showLoading, this@BaseViewModel, block, onSuccess, onFailure) }
}
