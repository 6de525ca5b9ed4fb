package app.select

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import se.ListNode

/**
 * Stand-in for kotlinx.coroutines' internal Send node: a sender that waits in a channel's queue with
 * its element until a receiver takes it (its continuation is resumed with true) or the channel closes.
 */
@OptIn(InternalCoroutinesApi::class)
open class SendOp<out E>(
    private val element: E,
    private val cont: CancellableContinuation<Boolean>?,
    private val onUndeliveredElement: ((Any?) -> Unit)?
) : ListNode() {
    private var token: Any? = null

    /** Claims the sender for a receiver; null when it was cancelled meanwhile. */
    open fun tryResumeSend(): Any? = cont!!.tryResume(true)?.also { token = it }

    /** Lets the claimed sender go on. */
    open fun completeResumeSend() {
        cont!!.completeResume(token!!)
    }

    open fun resumeValue(): Any? = element

    /** The sender was cancelled before a receiver took its element. */
    open fun cancelResume() {
        onUndeliveredElement?.invoke(element)
    }

    /** The channel was closed while the sender waited. */
    open fun resumeWithClosed(closed: ClosedResult) {
        cont!!.resumeWithException(closed.sendException)
    }
}
