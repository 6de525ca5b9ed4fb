package androidx.lifecycle

import kotlinx.coroutines.flow.Flow

class p_2(
    val K: Flow<Any?>
) {
    suspend fun invoke(value: q0_2) {
        // Suspends until K completes, and every emitted value goes to o(value).
        K.collect(o(value))
    }
}
