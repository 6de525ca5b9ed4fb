package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stand-in for lifecycle-livedata's internal LiveDataScopeImpl: the receiver of l_2's block, whose
 * emit sets the LiveData's value on the main thread.
 */
class q0_2(val a: l_2, context: CoroutineContext) {
    private val coroutineContext = context + Dispatchers.Main.immediate

    suspend fun emit(value: Any?) = withContext(coroutineContext) {
        p0_2(this@q0_2, value).invoke()
    }
}
