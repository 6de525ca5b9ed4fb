package androidx.lifecycle

import kotlinx.coroutines.delay

class BlockRunnerCancel(
    val J: LiveDataBlockRunner
) {
    suspend fun invoke() {
        // Waiting J.c milliseconds first lets an observer that returns quickly keep the job
        // running.
        delay(J.c)
        if (!J.a.hasActiveObservers()) {
            // Still no active observers after the delay: stop the running job
            J.f?.cancel()
            J.f = null
        }
    }
}
