package ne

/** Stand-in for kotlinx.coroutines' internal delayed task of an event loop. */
abstract class DelayedTask : Runnable
