package app.select

import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException

/**
 * Stand-in for kotlinx.coroutines' internal Closed node: the mark that a closed channel keeps last in
 * its queue, with the cause. Polled as a sender, it yields itself.
 */
class ClosedResult(val cause: Throwable?) : SendOp<Nothing?>(null, null, null), ReceiveOrClosed {
    val sendException: Throwable
        get() = cause ?: ClosedSendChannelException("Channel was closed")

    val receiveException: Throwable
        get() = cause ?: ClosedReceiveChannelException("Channel was closed")

    override fun tryResumeSend(): Any = this

    override fun completeResumeSend() {
    }

    override fun resumeValue(): Any = this

    override fun cancelResume() {
    }

    override fun resumeWithClosed(closed: ClosedResult) {
        throw IllegalStateException("The closed mark does not wait: $this")
    }
}
