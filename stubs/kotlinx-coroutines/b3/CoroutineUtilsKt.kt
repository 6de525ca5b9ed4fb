package b3

/** Stand-in for the kotlinx.coroutines internals that the select collector reads under this name. */
object CoroutineUtilsKt {
    /** What a poll returns when no sender waits, so that a null element is still a value. */
    @JvmField
    val POLL_EMPTY: Any = object {
        override fun toString() = "<POLL_EMPTY>"
    }
}
