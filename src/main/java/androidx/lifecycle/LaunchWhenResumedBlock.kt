// LifecycleCoroutineScopeImpl is internal to the served lifecycle-runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that runs block K only while the scope's lifecycle is at least RESUMED.
 */
class LaunchWhenResumedBlock(
    val J: LifecycleCoroutineScopeImpl,
    val K: suspend CoroutineScope.() -> Unit
) {
    suspend fun invoke() {
        // Waits for RESUMED, pauses K below it and cancels it on destroy.
        J.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED, K)
    }
}
