package flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import sensor.Symbols
import sharedflow.AbstractSharedFlowSlot

/**
 * Stand-in for kotlinx.coroutines' internal StateFlowSlot: a collector's slot of StateFlowImpl. Its
 * state is null while free, Symbols.NONE or Symbols.PENDING while taken, or the continuation of a
 * collector that waits for an update.
 */
class FlowSlot : AbstractSharedFlowSlot() {
    @Volatile
    @JvmField
    var _state: Any? = null

    override fun allocateLocked(): Boolean {
        if (_state != null) return false
        _state = Symbols.NONE
        return true
    }

    override fun freeLocked() {
        _state = null
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<FlowSlot, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(FlowSlot::class.java, Any::class.java, "_state")
    }
}
