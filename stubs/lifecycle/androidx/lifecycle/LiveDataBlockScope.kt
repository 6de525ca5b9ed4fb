package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stand-in for lifecycle-livedata's internal LiveDataScopeImpl: the receiver of CoroutineBlockLiveData's block, whose
 * emit sets the LiveData's value on the main thread.
 */
class LiveDataBlockScope(val a: CoroutineBlockLiveData, context: CoroutineContext) {
    private val coroutineContext = context + Dispatchers.Main.immediate

    suspend fun emit(value: Any?) = withContext(coroutineContext) {
        LiveDataEmitBlock(this@LiveDataBlockScope, value).invoke()
    }
}
