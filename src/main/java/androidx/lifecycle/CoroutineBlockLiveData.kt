package androidx.lifecycle

import androidx.arch.core.internal.SafeIterableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CoroutineBlockLiveData(
    context: CoroutineContext,
    timeout: Long,
    block: suspend LiveDataBlockScope.() -> Unit
) : MutableLiveData<Any?>() {

    var l = SafeIterableMap<Any, Any>()
    var m: LiveDataBlockRunner? = null

    init {
        // As a child of the caller's Job, this scope stops when the parent is cancelled, while a
        // failing child does not cancel its siblings.
        val supervisorJob = SupervisorJob(context[Job])
        // context comes after Dispatchers.Main.immediate, so a dispatcher in context overrides it.
        val scope = CoroutineScope(Dispatchers.Main.immediate + context + supervisorJob)
        // A CodedFunction with code 0 sets m back to null when invoked.
        m = LiveDataBlockRunner(this, block, timeout, scope, CodedFunction(this, 0))
    }

    override fun onActive() {
        val iterator = l.iterator()
        if (iterator.hasNext()) {
            // An entry here is not expected and fails
            checkNotNull(iterator.next().value)
            throw NullPointerException()
        }

        val m = this.m
        if (m != null) {
            // Any pending job in g is cancelled first. The block is then launched only if f holds
            // no running job.
            m.g?.cancel()
            m.g = null
            if (m.f == null) {
                m.f = m.d.launch {
                    BlockRunnerLaunch(m).invoke(this)
                }
            }
        }
    }

    override fun onInactive() {
        val iterator = l.iterator()
        if (iterator.hasNext()) {
            // An entry here is not expected and fails
            checkNotNull(iterator.next().value)
            throw NullPointerException()
        }

        val m = this.m
        if (m != null) {
            check(m.g == null) { "Cancel call cannot happen without a maybeRun" }
            // BlockRunnerCancel waits, then cancels f if there are still no active observers.
            m.g = m.d.launch(Dispatchers.Main.immediate) {
                BlockRunnerCancel(m).invoke()
            }
        }
    }

    // Suspension step before a new value is set; it holds no work of its own
    suspend fun m() {
    }

}
