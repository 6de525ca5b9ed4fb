// getOrCreateCancellableContinuation, getResult and ChannelResult's factories are internal to the served kotlinx-coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.select

import b3.CoroutineUtilsKt
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.getOrCreateCancellableContinuation
import se.OpDescriptor
import se.Tail
import wd.InlineLists
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Receiving side of a channel whose waiters sit in a linked queue reached through head. await
 * first polls for a ready sender and registers a select builder only when none is ready. drain
 * resumes every sender queued ahead of a closed node with that node.
 */
abstract class AbstractSelectCollector<R>(
    onUndeliveredElement: ((Any?) -> Unit)?
) : ChannelSender(onUndeliveredElement), Channel<R> {

    /**
     * Final, so subclasses cannot change which node is reported as current.
     */
    final override fun current(): ReceiveOrClosed? = super.current()

    /**
     * Chooses the resolving walk in [offerNext] over the offering one.
     */
    abstract val isSelected: Boolean

    /**
     * Must hold for [tryResume] to report a found closed node.
     */
    abstract val isBiased: Boolean

    /**
     * Tries to register [receive] in front of the head; returns `false` as soon as a pending sender is met.
     */
    fun offerNext(receive: SelectInstance<R>): Boolean {
        // In the resolving walk every pass rereads head.prev. It gives up when it meets a sender
        // and repeats until tryResolve places receive.
        if (isSelected) {
            val curr = head
            while (true) {
                val prev = curr.prev
                if (prev is SendOp<*>) return false
                if (prev.tryResolve(receive, curr)) return true
            }
        }
        val curr = head
        // A single AddCondition is shared by every retry of this offer.
        val helpOp = AddCondition(receive, this, 0)
        while (true) {
            val prev = curr.prev
            if (prev is SendOp<*>) return false
            // tryOffer reports 1 for added and 2 for refused. Any other value means the queue
            // changed, and the walk repeats.
            when (prev.tryOffer(receive, curr, helpOp)) {
                1 -> return true
                2 -> return false
            }
        }
    }

    fun tryResume(): Boolean {
        // Only a ClosedResult directly after head counts. Any other node gives false with no side
        // effect.
        val closedResult = head.next as? ClosedResult ?: return false
        completeClosed(closedResult)
        // Once the closed node is completed, the result depends only on isBiased.
        return closedResult != null && isBiased
    }

    /**
     * Walks backward from the closed node to the Tail. A node that is not an operation is unlinked
     * through the descriptor in its raw next, and each SendOp is collected. All collected senders
     * are then resumed with the closed node. A missing closed node is treated as impossible and
     * throws.
     */
    fun drain(onClosed: Boolean) {
        val closedNode = closedNode() ?: throw IllegalStateException("Cannot happen")
        var receiveNode: Any? = null
        while (true) { // collect the nodes before the closed node and resume them with it
            val prevNode = closedNode.prev
            if (prevNode is Tail) break
            if (!prevNode.isOperation()) {
                (prevNode.rawNext() as OpDescriptor).node.helpRemove()
            } else {
                // dispatchAll accepts receiveNode as null, as a lone SendOp, or as an ArrayList of
                // them.
                receiveNode = InlineLists.plus(receiveNode, prevNode as SendOp<*>)
            }
        }
        dispatchAll(receiveNode, closedNode)
    }

    fun dispatchAll(receiveNode: Any?, closedNode: ClosedResult) {
        when {
            receiveNode == null -> return
            receiveNode !is ArrayList<*> -> {
                val receiver = receiveNode as SendOp<*>
                receiver.resumeWithClosed(closedNode)
            }
            else -> {
                // Resumes from the last collected sender to the first: senders collected as A, B,
                // C are resumed C, B, A.
                for (i in receiveNode.size - 1 downTo 0) {
                    val receiver = receiveNode[i] as SendOp<*>
                    // Закрываем все промежуточные отправители
                    receiver.resumeWithClosed(closedNode)
                }
            }
        }
    }

    /**
     * Returns the value of the first sender that can be claimed. A sender whose resume fails is
     * cancelled and skipped. POLL_EMPTY comes back once no sender remains.
     */
    fun pollNext(): Any? {
        while (true) {
            val sender = nextSender() ?: return CoroutineUtilsKt.POLL_EMPTY
            // A non-null token means the sender was claimed. Completing the resume before reading
            // the value finishes the handoff.
            if (sender.tryResumeSend() != null) {
                sender.completeResumeSend()
                return sender.resumeValue()
            }
            sender.cancelResume()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun await(): ChannelResult<R> {
        // fast path
        val result = pollNext()
        if (result !== CoroutineUtilsKt.POLL_EMPTY) {
            // A polled ClosedResult becomes a closed ChannelResult carrying its cause. Any other
            // value is returned as a successful element.
            return if (result is ClosedResult) ChannelResult.closed(result.cause) else ChannelResult.success(result as R)
        }
        // slow path if no ready element
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = getOrCreateCancellableContinuation(uCont.intercepted())
            // With an undelivered-element handler a CallbackSelect is used, so a value that cannot
            // be delivered reaches that handler.
            val builder = onUndeliveredElement?.run {
                CallbackSelect(cont, this)
            } ?: SelectBuilder(cont)

            while (true) {
                // Registering and polling alternate until one succeeds. A sender that arrives
                // between the two makes offerNext fail, and pollNext then picks it up.
                if (offerNext(builder)) {
                    // registered: drop the builder again if the continuation is cancelled
                    cont.invokeOnCancellation {
                        remove(builder)
                    }
                    break
                }
                val pollResult = pollNext()
                if (pollResult is ClosedResult) {
                    builder.resumeWithClosed(pollResult)
                    break
                }
                if (pollResult === CoroutineUtilsKt.POLL_EMPTY) continue // retry, no elements at this moment
                // Builders of kind 1 expect a ChannelResult, while other kinds get the raw
                // element.
                val resultToDeliver = if (builder.kind == 1)
                    ChannelResult.success(pollResult) else pollResult
                (cont as CancellableContinuation<Any?>).resume(resultToDeliver, builder.onUndelivered(pollResult))
                break
            }
            // Returns the value at once if resume already happened, and otherwise suspends.
            cont.getResult()
        }
    }
}
