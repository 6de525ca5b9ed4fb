package sharedflow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Stand-in for kotlinx.coroutines' internal AbstractSharedFlow: the array of collector slots, grown by
 * doubling, and the number of collectors as a state flow.
 */
abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot> {
    protected var slots: Array<S?>? = null
        private set
    private var collectors = 0
    private var nextIndex = 0
    private val collectorCount = MutableStateFlow(0)

    val subscriptionCount: StateFlow<Int>
        get() = collectorCount

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(): Array<S?>

    /** A free slot for a new collector, taken under the flow's lock. */
    protected fun allocateSlot(): S {
        val slot = synchronized(this) {
            var array = slots ?: createSlotArray().also { slots = it }
            if (collectors >= array.size) array = array.copyOf(2 * array.size).also { slots = it }
            var index = nextIndex
            var candidate: S
            while (true) {
                candidate = array[index] ?: createSlot().also { array[index] = it }
                index = (index + 1) % array.size
                if (candidate.allocateLocked()) break
            }
            nextIndex = index
            collectors++
            candidate
        }
        collectorCount.update { it + 1 }
        return slot
    }

    protected fun freeSlot(slot: S) {
        synchronized(this) {
            collectors--
            slot.freeLocked()
            if (collectors == 0) nextIndex = 0
        }
        collectorCount.update { it - 1 }
    }
}

/** A collector's slot; allocateLocked and freeLocked run under the flow's lock. */
abstract class AbstractSharedFlowSlot {
    /** Takes the slot if it is free. */
    abstract fun allocateLocked(): Boolean

    abstract fun freeLocked()
}
