package app.dialog

import com.elralor.fyb.utils.Failure
import com.elralor.fyb.utils.Outcome
import com.elralor.fyb.utils.Success
import kotlinx.coroutines.CoroutineScope

/**
 * Same as loadingCall, but the success value is discarded and only onSuccess is invoked.
 */
suspend inline fun <T> CoroutineScope.loadingActionCall(
    showLoading: Boolean,
    viewModel: BaseViewModel,
    crossinline block: suspend CoroutineScope.() -> Outcome<T>,
    noinline onSuccess: (() -> Unit)? = null,
    noinline onFailure: ((Throwable) -> Unit)? = null,
) {
    //Mark the viewModel is loading
    if (showLoading) viewModel.showLoading()

    try {
        when (val result = block()) {

            is Success<*> -> {
                //Notify that the action has been completed
                onSuccess?.invoke()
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
            // The count goes 2 to 1 and loading stays on, then 1 to 0 and loading goes false. The
            // count is clamped so it never drops below 0.
            viewModel.loadingCount--

            if (viewModel.loadingCount <= 0) {
                viewModel.loadingCount = 0
                viewModel.loading.setValue(false)
            }
        }
    }
}
