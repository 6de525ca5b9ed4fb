package ne

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Stand-in for kotlinx.coroutines' internal DefaultExecutor, which takes over the delayed tasks of an
 * event loop that stops: one daemon thread runs each task once its delay has passed.
 */
class DefaultExecutor private constructor() {
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "kotlinx.coroutines.DefaultExecutor").apply { isDaemon = true }
    }

    fun C0(delayMillis: Long, task: DelayedTask) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS)
    }

    companion object {
        @JvmField
        val K = DefaultExecutor()
    }
}
