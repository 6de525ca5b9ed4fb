package app.select

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import se.ListNode
import se.Tail

/**
 * Stand-in for kotlinx.coroutines' old AbstractSendChannel, the sending side under
 * AbstractSelectCollector. One queue, head, holds the senders that wait for a receiver or the
 * receivers that wait for a sender, and last the closed mark once the channel is closed.
 */
abstract class ChannelSender(val onUndeliveredElement: ((Any?) -> Unit)?) {
    val head = Tail()

    /** Takes the first receiver that waits in the queue, or returns the closed mark, which stays. */
    open fun current(): ReceiveOrClosed? = synchronized(head) {
        when (val first = head.next) {
            is ClosedResult -> first
            is SelectInstance<*> -> first.also { it.isOperation() }
            else -> null
        }
    }

    /** Takes the first sender that waits in the queue, or returns the closed mark, which stays. */
    fun nextSender(): SendOp<*>? = synchronized(head) {
        when (val first = head.next) {
            is ClosedResult -> first
            is SendOp<*> -> first.also { it.isOperation() }
            else -> null
        }
    }

    /** The closed mark, once the channel is closed. */
    fun closedNode(): ClosedResult? = head.prev as? ClosedResult

    /** Resumes each receiver still queued before the closed mark with it. */
    fun completeClosed(closed: ClosedResult) {
        while (true) {
            val receiver = closed.prev as? SelectInstance<*> ?: return
            if (receiver.isOperation()) receiver.resumeWithClosed(closed)
        }
    }

    /** Takes node out of the queue; false when it was out already. */
    fun remove(node: ListNode): Boolean = node.isOperation()

    /** Hands element to a waiting receiver, or waits in the queue until a receiver takes it. */
    @Suppress("UNCHECKED_CAST")
    suspend fun send(element: Any?) {
        while (true) {
            when (val receiver = current()) {
                is ClosedResult -> throw receiver.sendException
                is SelectInstance<*> -> if ((receiver as SelectInstance<Any?>).resumeReceive(element)) return
                else -> {
                    val taken = suspendCancellableCoroutine { cont ->
                        val send = SendOp(element, cont, onUndeliveredElement)
                        // A receiver or the closed mark that came last meanwhile is met on the next try.
                        val queued = synchronized(head) {
                            val last = head.prev
                            last !is SelectInstance<*> && last !is ClosedResult && last.tryResolve(send, head)
                        }
                        if (queued) cont.invokeOnCancellation { send.isOperation() } else cont.resume(false)
                    }
                    if (taken) return
                }
            }
        }
    }

    /** Puts the closed mark last in the queue and resumes the waiting receivers with it; false when closed already. */
    fun close(cause: Throwable? = null): Boolean {
        val closed = ClosedResult(cause)
        val added = synchronized(head) {
            val last = head.prev
            last !is ClosedResult && last.tryResolve(closed, head)
        }
        if (added) completeClosed(closed)
        return added
    }
}
