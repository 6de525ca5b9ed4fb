package ne

import kotlinx.coroutines.CoroutineDispatcher
import n0.ArrayQueue

/**
 * Dispatcher that counts its users and keeps a queue of tasks that are run one at a time.
 */
abstract class EventLoop : CoroutineDispatcher() {
    // Sum of the increments added by incrementUseCount.
    var useCount = 0L

    // Set once a non-unconfined use was counted; shutdown() runs when the count drops to zero.
    var G = false

    // Ring buffer of queued tasks, created on first use.
    var H: ArrayQueue? = null

    abstract val thread: Thread

    abstract fun shutdown()

    open fun w0(delayMillis: Long, task: DelayedTask) {
        DefaultExecutor.K.C0(delayMillis, task)
    }

    fun Y(task: DispatchedTask) {
        var queue = H
        if (queue == null) {
            queue = ArrayQueue(6)
            H = queue
        }
        val elements = queue.d as Array<Any?>
        val tail = queue.c
        elements[tail] = task
        // The index wraps with a mask, so the array length must be a power of two; doubling on
        // growth keeps it one.
        queue.c = (elements.size - 1) and (tail + 1)
        val head = queue.b
        // Tail meeting head after an insert means every slot is now filled.
        if (queue.c == head) {
            // Buffer is full: double it and move the elements so they start at index 0.
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, 0, head)
            val current = queue.d as Array<Any?>
            val currentHead = queue.b
            // The wrapped part, from index 0 up to the old head, goes after the segment copied
            // from the head, so the order is kept.
            current.copyInto(grown, current.size - currentHead, 0, currentHead)
            queue.d = grown
            queue.b = 0
            queue.c = size
        }
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += N(unconfined)
        if (!unconfined) G = true
    }

    /**
     * Unconfined uses count in the upper 32 bits and other uses in the lower bits; for example one
     * unconfined use and two others give (1 shl 32) + 2.
     */
    fun N(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L

    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= N(unconfined)
        // shutdown() runs only when the count is zero or below and a non-unconfined use was
        // counted at some point.
        if (useCount > 0L) return
        if (G) shutdown()
    }

    fun u0(): Boolean {
        val uc = useCount
        // True when at least one unconfined unit, 1 shl 32, is counted.
        return uc >= N(unconfined = true)
    }

    fun v0(): Boolean {
        val queue = H ?: return false
        val head = queue.b
        var nextTask: DispatchedTask? = null
        if (head != queue.c) {
            val elements = queue.d as Array<Any?>
            val element = elements[head]
            // The slot is cleared so the queue no longer holds the task after it is taken.
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            nextTask = element as DispatchedTask
        }
        // An empty or never-created queue returns false without running anything.
        if (nextTask == null) return false
        nextTask.run()
        return true
    }
}
