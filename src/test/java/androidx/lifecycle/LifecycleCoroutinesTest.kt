@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import android.os.Looper
import java.time.Duration
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import v0.ValuePairSource
import v0.ValuePair

@RunWith(RobolectricTestRunner::class)
class LifecycleCoroutinesTest {
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** asLiveData's body: the block runs while observed, emits each value and stops a timeout after the last observer. */
    @Test
    fun liveDataRunsItsBlockWhileObserved() {
        val source = MutableStateFlow<Any?>(1)
        var stops = 0
        val liveData = CoroutineBlockLiveData(EmptyCoroutineContext, 1000) {
            try {
                FlowCollectBlock(source).invoke(this)
            } finally {
                stops++
            }
        }
        val values = mutableListOf<Any?>()
        val observer = Observer<Any?> { values.add(it) }
        liveData.observeForever(observer)
        idle()
        source.value = 2
        idle()
        assertEquals(listOf<Any?>(1, 2), values)

        liveData.removeObserver(observer)
        idle(999)
        assertEquals(0, stops)
        // An observer that comes back within the timeout keeps the block running.
        liveData.observeForever(observer)
        liveData.removeObserver(observer)
        idle(1001)
        assertEquals(1, stops)
        assertNull(liveData.m!!.f)

        liveData.observeForever(observer)
        idle()
        assertNotNull(liveData.m!!.f)
        liveData.removeObserver(observer)
        idle(1001)
    }

    /** A block that completes is not run again: its runner is dropped (CodedFunction's kind 0). */
    @Test
    fun completedBlockIsNotRestarted() {
        var runs = 0
        val liveData = CoroutineBlockLiveData(EmptyCoroutineContext, 10) {
            runs++
            emit("done")
        }
        val observer = Observer<Any?> { }
        liveData.observeForever(observer)
        idle()
        assertEquals("done", liveData.value)
        assertNull(liveData.m)
        liveData.removeObserver(observer)
        liveData.observeForever(observer)
        idle(20)
        assertEquals(1, runs)
    }

    @Test
    fun resumedLaunchWaitsForResumed() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        val scope = owner.lifecycle.coroutineScope as LifecycleCoroutineScopeImpl
        var ran = false
        scope.launch { LaunchWhenResumedBlock(scope) { ran = true }.invoke() }
        idle()
        assertFalse(ran)
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        idle()
        assertTrue(ran)
    }

    @Test
    fun lambdaGroupKinds() {
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        assertTrue(CodedFunction(owner, 1).invoke() is SavedStateHandlesVM)
        val built = CodedFunction(ValuePairSource("x", "y"), 2).invoke() as ValuePair
        assertEquals(listOf("x", "y"), listOf(built.a, built.b))
        val list = listOf("certificate")
        assertSame(list, CodedFunction(list, 9).invoke())
        assertEquals(emptyList<Any>(), CodedFunction({ throw SSLPeerUnverifiedException("unverified") }, 10).invoke())
    }
}
