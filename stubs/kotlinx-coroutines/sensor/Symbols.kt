package sensor

/** Stand-in for the internal markers of kotlinx.coroutines' StateFlow slots. */
object Symbols {
    /** Taken, with no update waiting. */
    @JvmField
    val NONE = Marker("NONE")

    /** Taken, with an update the collector has not seen yet. */
    @JvmField
    val PENDING = Marker("PENDING")

    class Marker(private val name: String) {
        override fun toString() = "<$name>"
    }
}
