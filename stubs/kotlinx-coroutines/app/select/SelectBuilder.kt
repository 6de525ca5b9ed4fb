// ChannelResult.success and ChannelResult.closed are internal to the served kotlinx-coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.select

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult

/**
 * Stand-in for kotlinx.coroutines' internal ReceiveElement: the receiver that the collector's await
 * queues. It is of kind 1, which takes each element wrapped in a ChannelResult, and a closing as a
 * closed ChannelResult.
 */
@OptIn(InternalCoroutinesApi::class)
open class SelectBuilder(cont: CancellableContinuation<*>) : SelectInstance<Any?>() {
    @Suppress("UNCHECKED_CAST")
    private val cont = cont as CancellableContinuation<Any?>

    val kind = 1

    /** What becomes of element when the receiver is cancelled after it was resumed with it. */
    open fun onUndelivered(element: Any?): ((Throwable) -> Unit)? = null

    override fun resumeReceive(element: Any?): Boolean {
        val token = cont.tryResume(ChannelResult.success(element), null, onUndelivered(element)) ?: return false
        cont.completeResume(token)
        return true
    }

    override fun resumeWithClosed(closed: ClosedResult) {
        cont.resume(ChannelResult.closed<Any?>(closed.cause))
    }
}
