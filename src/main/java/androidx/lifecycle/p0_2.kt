package androidx.lifecycle

class p0_2(
    val J: q0_2,
    val K: Any?
) {
    suspend fun invoke() {
        // m() is awaited before l(K) receives K.
        J.a.m()
        J.a.value = K
    }
}
