/*
 * Runs the runner's block b against a LiveDataBlockScope over its live data a, then e.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

class BlockRunnerLaunch(
    val K: LiveDataBlockRunner
) {
    suspend fun invoke(scope: CoroutineScope) {
        val liveDataScope = LiveDataBlockScope(K.a, scope.coroutineContext)
        K.b.invoke(liveDataScope)
        // Skipped if b throws or is cancelled.
        K.e.invoke()
    }
}
