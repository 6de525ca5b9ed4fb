package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

class d_2(
    val K: e_2
) {
    suspend fun invoke(scope: CoroutineScope) {
        val liveDataScope = q0_2(K.a, scope.coroutineContext)
        K.b.invoke(liveDataScope)
        // K.e runs only after K.b returns normally, not if it throws.
        K.e.invoke()
    }
}
