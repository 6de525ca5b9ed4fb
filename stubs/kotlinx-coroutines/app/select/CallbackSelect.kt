package app.select

import kotlinx.coroutines.CancellableContinuation

/**
 * Stand-in for kotlinx.coroutines' internal ReceiveElementWithUndeliveredHandler: a SelectBuilder
 * whose element, when it reaches a receiver that was cancelled, goes to the channel's handler.
 */
class CallbackSelect(
    cont: CancellableContinuation<*>,
    private val onUndeliveredElement: (Any?) -> Unit
) : SelectBuilder(cont) {
    override fun onUndelivered(element: Any?): (Throwable) -> Unit = { onUndeliveredElement(element) }
}
