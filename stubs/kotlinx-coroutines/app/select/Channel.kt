package app.select

/** Stand-in for the channel type of kotlinx.coroutines' old AbstractChannel: it names what the collector receives. */
interface Channel<out E>
