/*
 * Sets K as the value of J's live data, after its m().
 */
package androidx.lifecycle

class LiveDataEmitBlock(
    val J: LiveDataBlockScope,
    val K: Any?
) {
    suspend fun invoke() {
        J.a.m()
        J.a.value = K
    }
}
