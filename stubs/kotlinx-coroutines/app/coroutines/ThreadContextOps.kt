package app.coroutines

import app.threadcontext.ThreadState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Stand-in for the fold functions of kotlinx.coroutines' internal ThreadContext, in
 * one class: K counts the thread context elements (a single one stands for itself), L finds the
 * first, M updates each and records it in a ThreadState.
 */
class ThreadContextOps private constructor(private val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) return acc
        return when (kind) {
            0 -> when (acc) {
                0 -> element
                is Int -> acc + 1
                else -> 2
            }
            1 -> acc ?: element
            else -> (acc as ThreadState).also {
                val updating = element as ThreadContextElement<Any?>
                it.append(updating, updating.updateThreadContext(it.context))
            }
        }
    }

    companion object {
        @JvmField
        val K = ThreadContextOps(0)

        @JvmField
        val L = ThreadContextOps(1)

        @JvmField
        val M = ThreadContextOps(2)
    }
}
