package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Stand-in for lifecycle-livedata's internal BlockRunner, whose start and cancel steps l_2 holds
 * itself: a is the LiveData, b its block, c the timeout in milliseconds, d the scope, e what runs once
 * the block has completed, f the running job and g the pending cancellation.
 */
class e_2(
    val a: l_2,
    val b: suspend q0_2.() -> Unit,
    val c: Long,
    val d: CoroutineScope,
    val e: () -> Any?
) {
    var f: Job? = null
    var g: Job? = null
}
