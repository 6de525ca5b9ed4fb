package ne

/** Stand-in for kotlinx.coroutines' internal DispatchedTask, as EventLoop queues and runs it. */
abstract class DispatchedTask : Runnable
