package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Stand-in for lifecycle-livedata's internal BlockRunner, whose start and cancel steps CoroutineBlockLiveData holds
 * itself: a is the LiveData, b its block, c the timeout in milliseconds, d the scope, e what runs once
 * the block has completed, f the running job and g the pending cancellation.
 */
class LiveDataBlockRunner(
    val a: CoroutineBlockLiveData,
    val b: suspend LiveDataBlockScope.() -> Unit,
    val c: Long,
    val d: CoroutineScope,
    val e: () -> Any?
) {
    var f: Job? = null
    var g: Job? = null
}
