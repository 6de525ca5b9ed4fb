package app.select

/**
 * Stand-in for the condition under which kotlinx.coroutines' old channel queues a receiver, kept
 * in one class with a kind (the node, the collector, 0). It holds while the collector's buffer is
 * empty (isBiased).
 */
class AddCondition(
    private val node: Any?,
    private val collector: AbstractSelectCollector<*>,
    private val kind: Int
) : () -> Boolean {
    override fun invoke(): Boolean = collector.isBiased
}
