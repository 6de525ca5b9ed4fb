package n0

/**
 * Stand-in for kotlinx.coroutines' internal ArrayQueue: a ring of slots that
 * EventLoop fills and empties itself (b: head, c: tail, d: slots). The ring holds at least the given
 * number of slots, rounded up to a power of two, as EventLoop's index mask needs.
 */
class ArrayQueue(minCapacity: Int) {
    var b = 0
    var c = 0
    var d: Array<Any?> = arrayOfNulls(Integer.highestOneBit(maxOf(minCapacity, 2) - 1) shl 1)
}
