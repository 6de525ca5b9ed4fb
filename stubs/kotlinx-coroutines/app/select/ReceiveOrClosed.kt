package app.select

/** Stand-in for kotlinx.coroutines' internal ReceiveOrClosed: a waiting receiver, or the closed mark, as a sender finds it first in the queue. */
interface ReceiveOrClosed
