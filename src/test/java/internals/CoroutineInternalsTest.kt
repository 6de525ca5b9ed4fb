/*
 * Exercises coroutine support classes directly under plain JUnit: a generator sequence,
 * StateFlowImpl values, compare-and-set and collector signalling, an EventLoop subclass's task
 * queue and use counts, thread-context update and restore through ThreadContextUtils, and
 * AbstractSelectCollector's send, receive, close and drain. Collectors and senders run on
 * Dispatchers.Unconfined, so they run inside the call that wakes them and each assertion can
 * follow the triggering line at once. Loop runs dispatched blocks on the calling thread and only
 * counts shutdowns, so queued work and shutdown can be checked synchronously.
 */
package internals

import app.select.AbstractSelectCollector
import app.select.SelectBuilder
import app.threadcontext.ThreadContextUtils
import b3.CoroutineUtilsKt
import flow.StateFlowImpl
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.async
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import ne.EventLoop
import ne.DispatchedTask
import ne.DelayedTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import sequence.GeneratorIterator
import sequence.GeneratorSequence

class CoroutineInternalsTest {
    @Test
    fun generatorIteratorRunsToTheFirstNull() {
        // Seed 1 is followed by 2, 3 and 4, and the step's null at 4 ends the sequence; a null
        // seed gives an empty iterator whose next throws NoSuchElementException.
        assertEquals(listOf(1, 2, 3, 4), GeneratorSequence({ 1 }, { if (it < 4) it + 1 else null }).toList())
        val empty = GeneratorIterator(GeneratorSequence<Int>({ null }, { it }))
        assertThrows(NoSuchElementException::class.java) { empty.next() }
        assertFalse(empty.hasNext())
    }

    @Test
    fun stateFlowKeepsComparesAndSignalsTheValue() = runBlocking {
        val flow = StateFlowImpl(1)
        val seen = mutableListOf<Any?>()
        // The Unconfined collector sees 1 at once and then 2 on assignment. compareAndSet(1, 3)
        // fails because the value is 2, compareAndSet(2, null) succeeds, and setting null again
        // adds nothing, so exactly three values are seen.
        val collector = launch(Dispatchers.Unconfined) { flow.collect { seen.add(it) } }
        flow.value = 2
        assertFalse(flow.compareAndSet(1, 3))
        assertTrue(flow.compareAndSet(2, null))
        flow.value = null
        assertEquals(listOf(1, 2, null), seen)
        assertEquals(1, flow.subscriptionCount.value)
        collector.cancel()
        collector.join()
        // Cancelling and joining the collector brings the subscription count back to 0.
        assertEquals(0, flow.subscriptionCount.value)
    }

    /** An update made while collectors are being signalled is signalled by the loop already running. */
    @Test
    fun stateFlowUpdateDuringSignalling() = runBlocking {
        val flow = StateFlowImpl("a")
        val seen = mutableListOf<Any?>()
        val collector = launch(Dispatchers.Unconfined) {
            flow.collect {
                seen.add(it)
                if (it == "b") flow.value = "c"
            }
        }
        flow.value = "b"
        assertEquals(listOf("a", "b", "c"), seen)
        // The sequence counter must end even once both updates are done.
        assertEquals(0, flow.sequence % 2)
        collector.cancel()
    }

    private class Loop : EventLoop() {
        var shutdowns = 0
        /**
         * With thread as the caller's thread and dispatch running the block inline, the loop needs
         * no thread of its own.
         */
        override val thread: Thread get() = Thread.currentThread()
        override fun shutdown() {
            shutdowns++
        }

        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
    }

    @Test
    fun eventLoopRunsQueuedTasksInOrder() {
        val loop = Loop()
        val ran = mutableListOf<Int>()
        fun add(i: Int) = loop.Y(object : DispatchedTask() {
            override fun run() {
                ran.add(i)
            }
        })
        assertFalse(loop.v0())
        (0 until 6).forEach(::add)
        // Twenty tasks are passed to Y in batches of 6 and 14, with four v0 calls between the
        // batches and v0 called until false at the end; ran must then read 0 to 19 in order.
        repeat(4) { loop.v0() }
        // The ring wraps, then grows while its head is not at the start.
        (6 until 20).forEach(::add)
        while (loop.v0()) {
        }
        assertEquals((0 until 20).toList(), ran)

        val later = CountDownLatch(1)
        // The delayed task handed to w0 with 5 must count the latch down within five seconds of
        // real time.
        loop.w0(5, object : DelayedTask() {
            override fun run() = later.countDown()
        })
        assertTrue(later.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun eventLoopCountsUsesOfEachKind() {
        val loop = Loop()
        // One use of each kind is added, then the true one is removed first; shutdown must not run
        // until the second removal brings useCount to 0, and then exactly once.
        loop.incrementUseCount(true)
        assertTrue(loop.u0())
        loop.incrementUseCount(false)
        loop.decrementUseCount(true)
        assertFalse(loop.u0())
        assertEquals(0, loop.shutdowns)
        loop.decrementUseCount(false)
        assertEquals(1, loop.shutdowns)
        assertEquals(0L, loop.useCount)
    }

    /**
     * Appends its suffix to the thread name on update and returns the old name, which restore puts
     * back; KeyA and KeyB let two of them sit in one context.
     */
    private class Named(override val key: CoroutineContext.Key<*>, private val suffix: String) : ThreadContextElement<String> {
        override fun updateThreadContext(context: CoroutineContext): String {
            val old = Thread.currentThread().name
            Thread.currentThread().name = old + suffix
            return old
        }

        override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
            Thread.currentThread().name = oldState
        }
    }

    private object KeyA : CoroutineContext.Key<Named>
    private object KeyB : CoroutineContext.Key<Named>

    @Test
    fun threadContextUpdatesAndRestores() {
        val name = Thread.currentThread().name
        val one = Named(KeyA, "#a")
        val single = ThreadContextUtils.updateThreadContext(one, null)
        assertEquals("$name#a", Thread.currentThread().name)
        ThreadContextUtils.restoreThreadContext(one, single)
        assertEquals(name, Thread.currentThread().name)

        /**
         * KeyC's element is not a ThreadContextElement, so only the two Named elements change the
         * name, giving #a then #b.
         */
        val both = one + Named(KeyB, "#b") + object : AbstractCoroutineContextElement(KeyC) {}
        val state = ThreadContextUtils.updateThreadContext(both, null)
        assertEquals("$name#a#b", Thread.currentThread().name)
        ThreadContextUtils.restoreThreadContext(both, state)
        assertEquals(name, Thread.currentThread().name)

        /**
         * An empty context yields the shared noThreadElements marker rather than a fresh state.
         */
        assertSame(ThreadContextUtils.noThreadElements, ThreadContextUtils.updateThreadContext(EmptyCoroutineContext, null))
    }

    @Test
    fun threadContextRestoresEachElementThroughItself() {
        val name = Thread.currentThread().name
        val counter = ThreadLocal.withInitial { 7 }
        val both = Named(KeyA, "#a") + counter.asContextElement(42)
        val state = ThreadContextUtils.updateThreadContext(both, null)
        assertEquals(42, counter.get())
        // Each element restores its own state: the name comes back, and the ThreadLocal returns to
        // its initial 7 after holding 42.
        ThreadContextUtils.restoreThreadContext(both, state)
        assertEquals(name, Thread.currentThread().name)
        assertEquals(7, counter.get())

        val label = ThreadLocal<String?>()
        val only = label.asContextElement("inside")
        val single = ThreadContextUtils.updateThreadContext(only, null)
        assertEquals("inside", label.get())
        ThreadContextUtils.restoreThreadContext(only, single)
        // With a single ThreadLocal element, the label that was never set reads null again after
        // restore.
        assertEquals(null, label.get())
        assertEquals(name, Thread.currentThread().name)
    }

    private object KeyC : CoroutineContext.Key<AbstractCoroutineContextElement>

    /**
     * Both flags default to true; the drain test builds collectors with them turned off.
     */
    private class Collector(override val isSelected: Boolean = true, override val isBiased: Boolean = true) :
        AbstractSelectCollector<String>(null)

    @Test
    fun collectorTakesSendersReceivesAndCloses() = runBlocking {
        val channel = Collector()
        val sender = launch(Dispatchers.Unconfined) { channel.send("a") }
        /**
         * pollNext takes the value the Unconfined sender offered; once the sender is done, polling
         * again gives POLL_EMPTY.
         */
        assertEquals("a", channel.pollNext())
        sender.join()
        assertSame(CoroutineUtilsKt.POLL_EMPTY, channel.pollNext())

        val received = async(Dispatchers.Unconfined) { channel.await() }
        channel.send("b")
        /**
         * A waiting await gets b straight from send, and tryResume then answers false.
         */
        assertEquals("b", received.await().getOrNull())
        assertFalse(channel.tryResume())

        val waiting = async(Dispatchers.Unconfined) { channel.await() }
        channel.close(IOException("gone"))
        /**
         * Closing hands the failure to the waiting await; tryResume turns true and a fresh await
         * returns a closed result.
         */
        assertEquals("gone", waiting.await().exceptionOrNull()!!.message)
        assertTrue(channel.tryResume())
        assertTrue(channel.await().isClosed)
    }

    @Test
    fun collectorDrainsSendersAndAsksItsCondition() = runBlocking {
        val channel = Collector()
        val senders = listOf("x", "y").map { value ->
            async(Dispatchers.Unconfined) { runCatching { channel.send(value) }.exceptionOrNull()?.message }
        }
        channel.close(IOException("closed"))
        // Closing with both senders pending and then draining makes each send fail with the close
        // cause's message.
        channel.drain(false)
        assertEquals(listOf("closed", "closed"), senders.map { it.await() })

        // Resumes at once with offerNext's answer, so the result comes back without a real
        // suspension.
        suspend fun offer(collector: Collector) = suspendCancellableCoroutine { cont -> cont.resumeWith(Result.success(collector.offerNext(SelectBuilder(cont)))) }
        // With isSelected false, the answer follows isBiased: false when unbiased, true when
        // biased.
        assertFalse(offer(Collector(isSelected = false, isBiased = false)))
        assertTrue(offer(Collector(isSelected = false, isBiased = true)))
    }
}
