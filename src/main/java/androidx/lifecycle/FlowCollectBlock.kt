/*
 * Collects flow K into the collector that o returns for the scope.
 */
package androidx.lifecycle

import kotlinx.coroutines.flow.Flow

class FlowCollectBlock(
    val K: Flow<Any?>
) {
    suspend fun invoke(value: LiveDataBlockScope) {
        K.collect(o(value))
    }
}
