package se

/**
 * Stand-in for the node of kotlinx.coroutines' internal doubly linked list (its head is a Tail), as the
 * old channel code walks it. Here every change to a list is made under the lock of its head, so a node
 * is linked or unlinked in one step; an unlinked node keeps an OpDescriptor in its next link.
 */
open class ListNode {
    @Volatile
    var prev: ListNode = this
        private set

    @Volatile
    var next: ListNode = this
        private set

    @Volatile
    private var removed: OpDescriptor? = null

    @Volatile
    private var list: Tail? = null

    /** Links node between this node and expectedNext, if expectedNext still follows this node. */
    fun tryResolve(node: ListNode, expectedNext: ListNode): Boolean {
        val lock = lock() ?: return false
        synchronized(lock) {
            if (removed != null || next !== expectedNext) return false
            link(node, lock)
            return true
        }
    }

    /**
     * As tryResolve, and only while condition holds: 1 when node was linked, 2 when the condition
     * refused it, 0 when the list changed meanwhile and the caller is to try again.
     */
    fun tryOffer(node: ListNode, expectedNext: ListNode, condition: () -> Boolean): Int {
        val lock = lock() ?: return 0
        synchronized(lock) {
            if (removed != null || next !== expectedNext) return 0
            if (!condition()) return 2
            link(node, lock)
            return 1
        }
    }

    /** Unlinks this node; true only for the call that unlinked it. */
    fun isOperation(): Boolean {
        val lock = list ?: return false
        synchronized(lock) {
            if (removed != null) return false
            val before = prev
            val after = next
            before.next = after
            after.prev = before
            removed = OpDescriptor(after)
            return true
        }
    }

    /** The next node, or for an unlinked node the OpDescriptor left in its place. */
    fun rawNext(): Any = removed ?: next

    /** Finishes an unlinking that another party began; here a node is unlinked in one step, so none is left. */
    fun helpRemove() {
    }

    private fun lock(): Tail? = this as? Tail ?: list

    private fun link(node: ListNode, lock: Tail) {
        val after = next
        node.prev = this
        node.next = after
        node.list = lock
        after.prev = node
        next = node
    }
}
