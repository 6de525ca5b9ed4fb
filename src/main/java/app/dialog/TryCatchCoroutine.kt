package app.dialog

import com.elralor.fyb.utils.Failure
import com.elralor.fyb.utils.Outcome
import com.elralor.fyb.utils.Success
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any Exception becomes onFail's result, or Failure(e) when onFail is absent or returns null;
 * a cancellation goes on to the caller.
 */
suspend inline fun <T> CoroutineScope.tryCatch(
    crossinline block: suspend CoroutineScope.() -> T,
    noinline onFail: (suspend CoroutineScope.(Exception) -> Failure?)? = null
): Outcome<T> {
    return try {
        Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        onFail?.invoke(this, e) ?: Failure(e)
    }
}

/**
 * The repository's name for tryCatch, with no failure handler.
 */
suspend inline fun <T> CoroutineScope.tryCatchCoroutine(crossinline block: suspend CoroutineScope.() -> T): Outcome<T> =
    tryCatch({ block() })
