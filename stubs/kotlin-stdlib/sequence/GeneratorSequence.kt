package sequence

/**
 * Stand-in for the Kotlin standard library's private GeneratorSequence (what generateSequence
 * returns): the first value from initial, each next one from nextFunction, up to the first null.
 */
class GeneratorSequence<T : Any>(
    val initial: () -> T?,
    val nextFunction: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
