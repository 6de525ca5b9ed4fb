/*
 * Saves and restores thread-local state for the ThreadContextElement entries of a coroutine
 * context. The value returned by updateThreadContext must be passed back as oldState to
 * restoreThreadContext. That value has one of three shapes: the noThreadElements marker, a
 * ThreadState holding each element's saved value, or a single element's own saved value.
 * restoreThreadContext handles the same three shapes.
 */
package app.threadcontext

import app.coroutines.ThreadContextOps
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

public object ThreadContextUtils {
    public val noThreadElements: Symbol = Symbol("NO_THREAD_ELEMENTS")

    public val countThreadElements: ThreadContextOps = ThreadContextOps.K
    public val findThreadElement: ThreadContextOps = ThreadContextOps.L
    public val updateThreadState: ThreadContextOps = ThreadContextOps.M

    public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        when {
            // The marker means updateThreadContext found no elements, so there is nothing to undo.
            oldState === noThreadElements -> return
            oldState is ThreadState -> {
                // Restore each element to its saved state, in reverse order
                for (i in oldState.elements.indices.reversed()) {
                    oldState.elements[i]!!.restoreThreadContext(context, oldState.names[i])
                }
            }
            else -> {
                // Not a marker and not a ThreadState, so the context is folded from null with
                // findThreadElement to reach its single element.
                val element = context.fold(null,findThreadElement) as ThreadContextElement<Any?>
                element.restoreThreadContext(context, oldState)
            }
        }
    }

    public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
        @Suppress("NAME_SHADOWING") var oldState = oldState
        // Null means not yet counted; for example, a context with two elements gives 2, which
        // becomes the size passed to ThreadState.
        if (oldState == null) oldState = context.fold(0,countThreadElements)!!
        if (oldState === 0) return noThreadElements
        if (oldState is Int) {
            return context.fold(ThreadState(context, oldState as Int),updateThreadState)
        } else {
            // A single element is counted as itself.
            return (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
        }

    }



}
