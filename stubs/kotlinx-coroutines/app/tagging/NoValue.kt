package app.tagging

/** Stand-in for kotlinx.coroutines' internal NULL marker: a null value kept where null means "none". */
object NoValue {
    @JvmField
    val NULL: Any = object {
        override fun toString() = "<NULL>"
    }
}
