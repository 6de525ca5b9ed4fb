// CancellableFlow and fuseStateFlow are internal to the served kotlinx-coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package flow

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.fuseStateFlow
import kotlinx.coroutines.flow.internal.FusibleFlow
import sensor.Symbols
import sharedflow.AbstractSharedFlow
import app.tagging.NoValue
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Keeps the current value and numbers its updates so that collectors are signalled by one thread
 * at a time.
 */
class StateFlowImpl(
    initialState: Any?
) : AbstractSharedFlow<FlowSlot>(), MutableStateFlow<Any?>, CancellableFlow<Any?>, FusibleFlow<Any?> {
    @Volatile
    private var _state: Any? /* T | NULL */ = initialState

    @JvmField
    var sequence = 0 // serializes updates, value update is in process when sequence is odd

    override var value: Any?
        get() {
            val state = _state
            return if (state === NoValue.NULL) null else state
        }
        set(value) = updateState(value)

    override val replayCache: List<Any?>
        get() = listOf(value)

    override fun compareAndSet(expect: Any?, update: Any?): Boolean = synchronized(this) {
        // The lock is reentrant: updateState runs while no other update can change the state.
        if (_state != (expect ?: NoValue.NULL)) return false
        updateState(update)
        true
    }

    override fun tryEmit(value: Any?): Boolean {
        updateState(value)
        return true
    }

    override fun resetReplayCache() {
        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<Any?> =
        fuseStateFlow(context, capacity, onBufferOverflow)

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        val slot = allocateSlot()
        try {
            val collectorJob = currentCoroutineContext()[Job]
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // This flow has value semantics - it emits only values that are not equal to the previous ones.
            // The very first value is always emitted.
            while (true) {
                // Read the state before consuming the slot signal, so an update landing after this
                // read leaves the slot pending and the loop reads again.
                val newState = _state
                collectorJob?.ensureActive()
                // A stored state is never null, so null only means nothing emitted yet; states
                // that are equal by equals() are emitted once.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NoValue.NULL) null else newState)
                    oldState = newState
                }
                // Take a pending signal without suspending, otherwise suspend until an update wakes the slot
                if (FlowSlot.stateUpdater.getAndSet(slot, Symbols.NONE) !== Symbols.PENDING) {
                    // If an updater set PENDING between the getAndSet and this CAS, the CAS fails
                    // and the collector resumes at once, so no update is lost.
                    suspendCancellableCoroutine<Unit> { cont ->
                        if (!FlowSlot.stateUpdater.compareAndSet(slot, Symbols.NONE, cont)) {
                            cont.resume(Unit)
                        }
                    }
                }
            }
        } finally {
            // Runs on cancellation or a collector exception too, so the slot is always returned.
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: Any?) {
        updateState(value)
    }

    fun updateState(value: Any?) {
        // Null is boxed as NoValue.NULL, so _state and collectors can keep null to mean "no
        // value".
        val newState = value ?: NoValue.NULL // T & Any
        var curSequence = 0
        var curSlots: Array<FlowSlot?>? = null

        synchronized(this) {
            // Equal values are dropped without signalling anyone.
            if (_state == newState) return // Don't do anything if the state is unchanged
            _state = newState
            curSequence = sequence
            if (curSequence and 1 == 0) { // if it is not update in progress
                // Make it odd (update in progress)
                curSequence = curSequence + 1
                sequence = curSequence
                curSlots = slots // read current reference to collectors under lock
            } else {
                // An update is already in progress; keep the sequence odd and let that loop signal the change
                sequence = curSequence + 2
                // The running updater sees the changed sequence and loops again; for example 1
                // becomes 3, and 3 differs from its 1.
                return
            }
        }
        // Signal the collectors outside of the lock, repeating while new updates keep coming in
        while (true) {
            curSlots?.forEach { slot ->
                if (slot != null) {
                    // Mark the slot pending, or wake the collector suspended on it
                    while (true) {
                        val slotState = slot._state
                        // A null slot state means the slot is free; PENDING is already marked.
                        if (slotState == null || slotState === Symbols.PENDING) break
                        if (slotState === Symbols.NONE) {
                            if (FlowSlot.stateUpdater.compareAndSet(slot, slotState, Symbols.PENDING)) break
                        } else if (FlowSlot.stateUpdater.compareAndSet(slot, slotState, Symbols.NONE)) {
                            // Any other state is a suspended collector's continuation, swapped to
                            // NONE first so that only one updater resumes it.
                            @Suppress("UNCHECKED_CAST")
                            (slotState as CancellableContinuation<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                if (sequence == curSequence) { // nothing changed, we are done
                    // For example 1 becomes 2, so the next update may start signalling.
                    sequence = curSequence + 1 // make sequence even again
                    return // done
                }
                // reread everything for the next loop under the lock
                curSequence = sequence
                curSlots = slots
            }
        }
    }

    override fun createSlot() = FlowSlot()

    override fun createSlotArray(): Array<FlowSlot?> = arrayOfNulls(2)
}
