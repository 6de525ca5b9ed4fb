// CoroutineWorker.future and JobListenableFuture are internal to the served work-runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package worker

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the worker and completes its future with the result,
 * or with the failure if the work throws.
 */
internal fun doWorkBlock(worker: CoroutineWorker): suspend CoroutineScope.() -> Unit = {
    try {
        val result = worker.doWork()
        worker.future.set(result)
    } catch (throwable: Throwable) {
        // Catching Throwable also traps cancellation, so the future always completes and waiters
        // are released.
        worker.future.setException(throwable)
    }
}
