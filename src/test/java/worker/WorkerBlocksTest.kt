/*
 * Calls the blocks that complete a CoroutineWorker's result future and a foreground-info future
 * directly inside runBlocking, then reads those futures. The file-level suppression lets the test
 * reach the library's internal doWorkBlock, foregroundInfoBlock and future. A minimal Worker
 * supplies inline executors, updaters whose futures are never set, and a doWork that either
 * succeeds or throws the exception it was given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package worker

import android.app.Notification
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.JobListenableFuture
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkerBlocksTest {
    private val info = ForegroundInfo(7, Notification())

    private class Worker(context: Context, private val failure: Exception?, private val info: ForegroundInfo) :
        CoroutineWorker(context, WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, Runnable::run, WorkManagerTaskExecutor(Runnable::run), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })) {
        // Throws the stored failure when there is one, so the same class serves both the success
        // test and the failure test.
        override suspend fun doWork(): Result = failure?.let { throw it } ?: Result.success()

        override suspend fun getForegroundInfo() = info
    }

    @Test
    fun bodiesCompleteTheFutures() = runBlocking {
        val worker: CoroutineWorker = Worker(RuntimeEnvironment.getApplication(), null, info)
        // The block runs in this runBlocking scope and has already completed the future when the
        // plain get below reads it.
        doWorkBlock(worker).invoke(this)
        assertEquals(ListenableWorker.Result.success(), worker.future.get())

        // A fresh Job paired with an unset future; the block fills it with the worker's own info
        // object, which is checked by identity.
        val future = JobListenableFuture<ForegroundInfo>(Job(), SettableFuture.create())
        foregroundInfoBlock(future, worker).invoke(this)
        assertSame(info, future.get())
    }

    @Test
    fun failureGoesToTheFuture() = runBlocking {
        val failing: CoroutineWorker = Worker(RuntimeEnvironment.getApplication(), IllegalStateException("no"), info)
        doWorkBlock(failing).invoke(this)
        // The failure arrives wrapped in an ExecutionException whose cause is the thrown
        // exception; any other outcome fails the cast or the message check.
        val thrown = runCatching { failing.future.get() }.exceptionOrNull() as ExecutionException
        assertEquals("no", thrown.cause!!.message)
    }
}
