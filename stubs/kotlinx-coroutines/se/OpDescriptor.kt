package se

/** Stand-in for kotlinx.coroutines' internal Removed mark: what an unlinked node keeps in its next link. */
class OpDescriptor(val node: ListNode)
