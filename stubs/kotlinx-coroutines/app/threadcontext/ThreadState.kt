package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Stand-in for kotlinx.coroutines' internal ThreadState: the thread context elements of a context and
 * the values each had before it was updated, in context order.
 */
class ThreadState(val context: CoroutineContext, size: Int) {
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
    val names = arrayOfNulls<Any?>(size)
    private var count = 0

    fun append(element: ThreadContextElement<Any?>, oldValue: Any?) {
        elements[count] = element
        names[count++] = oldValue
    }
}
