package androidx.lifecycle

import kotlinx.coroutines.flow.FlowCollector

/** Stand-in for lifecycle-livedata's collector in asLiveData: each value of the flow is emitted into the LiveData's scope. */
class o(private val scope: LiveDataBlockScope) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = scope.emit(value)
}
