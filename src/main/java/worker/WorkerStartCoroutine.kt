// CoroutineWorker.future and JobListenableFuture are internal to the served work-runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package worker

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.JobListenableFuture
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that completes [jobFuture] with the worker's foreground info.
 */
internal fun foregroundInfoBlock(
    jobFuture: JobListenableFuture<ForegroundInfo>,
    worker: CoroutineWorker
): suspend CoroutineScope.() -> Unit = {
    jobFuture.complete(worker.getForegroundInfo())
}
