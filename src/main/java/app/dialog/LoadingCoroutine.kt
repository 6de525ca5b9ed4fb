package app.dialog

import com.elralor.fyb.utils.Failure
import com.elralor.fyb.utils.Outcome
import com.elralor.fyb.utils.Success
import kotlinx.coroutines.CoroutineScope

/**
 * Routes Success to onResult and Failure to onFailure, or to viewModel.error when no handler is
 * given. With showLoading, each call adds one loading start and one decrement.
 */
suspend inline fun <T> CoroutineScope.loadingCall(
    showLoading: Boolean,
    viewModel: BaseViewModel,
    crossinline block: suspend CoroutineScope.() -> Outcome<T>,
    noinline onResult: ((T) -> Unit)? = null,
    noinline onFailure: ((Throwable) -> Unit)? = null,
) {
    //Mark the viewModel is loading
    if (showLoading) viewModel.showLoading()

    try {
        when (val result = block()) {

            is Success -> {
                //Notify that the action has been completed with the result of the operation
                onResult?.invoke(result.value)
            }

            is Failure -> {
                //If the caller provides a failure handler,
                //let the user determine what to do with the failure
                //If no handler is provided use the default loading-error observation
                //so that the activity can handle the error
                when (onFailure) {
                    null -> viewModel.error.setValue(result.error)
                    else -> onFailure.invoke(result.error)
                }
            }
        }
    } finally {
        //Mark the viewModel is finished loading
        if (showLoading) {
            // With two overlapping calls, the count goes 2 to 1 and loading stays on, then 1 to 0 and
            // loading goes false. Clamping keeps extra decrements at 0.
            viewModel.loadingCount--

            if (viewModel.loadingCount <= 0) {
                viewModel.loadingCount = 0
                viewModel.loading.setValue(false)
            }
        }
    }
}
