package sequence

import java.util.NoSuchElementException

/**
 * An iterator that obtains its first value from the sequence's initial function
 * and every following value from nextFunction.
 */
class GeneratorIterator<T : Any>(val sequence: GeneratorSequence<T>) : Iterator<T> {

    private var nextValue: T? = null

    //-2 for not started, -1 for unknown, 0 for done, 1 for continue
    private var state:Int = -2

    /**
     * The first call uses initial(); later calls pass the last returned value to nextFunction, and
     * a null result ends iteration for good.
     */
    private fun computeNext() {
        nextValue = if (state == -2) sequence.initial() else sequence.nextFunction(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0)
            computeNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0)
            computeNext()
        return when(state != 0) {
            false -> throw NoSuchElementException()
            else -> nextValue.apply {
                // Resetting to -1 makes the next hasNext or next compute the successor of this
                // value.
                state = -1
            } as T
        }
    }
}
