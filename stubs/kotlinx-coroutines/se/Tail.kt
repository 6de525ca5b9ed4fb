package se

/** Stand-in for the head of kotlinx.coroutines' internal linked list: next is the first node, prev the last. */
class Tail : ListNode()
