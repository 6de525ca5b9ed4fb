package app.select

import se.ListNode

/** Stand-in for kotlinx.coroutines' internal Receive node: a receiver that waits in a channel's queue for an element. */
abstract class SelectInstance<in E> : ListNode(), ReceiveOrClosed {
    /** Hands element to the receiver; false when it was cancelled meanwhile. */
    abstract fun resumeReceive(element: E): Boolean

    /** The channel was closed while the receiver waited. */
    abstract fun resumeWithClosed(closed: ClosedResult)
}
