/*
 * Base for screen tests. Before each test it signs up a user with a new address at the local
 * backend, stores the returned account and the email in the session, and starts MainActivity.
 * After each test it closes and clears the shared database instance. The component, repository and
 * session are looked up from the app's singleton component on every access. idle, idleUntil and
 * View.tap drive the main looper after actions that post work.
 */
package app.paymentplan

import android.os.Looper
import android.view.View
import app.di.SingletonComponentImpl
import app.repository.AppRepository
import app.repository.SessionStore
import backend.LocalBackend
import com.elralor.fyb.app.App
import com.elralor.fyb.data.local.db.AppDatabase
import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.ui.MainActivity
import com.elralor.fyb.utils.Success
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The purchase and settings screens' host for their tests: a new user signed up at the backend
 * stand-in on localhost and kept in the session, as sign-in keeps it, and MainActivity started.
 */
abstract class ScreenTestBase {
    lateinit var activity: MainActivity
    val component get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonComponentImpl
    val repository get() = component.repositoryProvider.get() as AppRepository
    val sessionStore get() = component.sharedPrefsRepositoryProvider.get() as SessionStore

    @Before
    fun signUpAndStart() {
        // The counter lives in the companion object, so each test in a run signs up with a
        // different address.
        val email = "user${++users}@example.com"
        // Sign-up blocks, and a failure makes the Success cast throw before the activity starts.
        runBlocking { sessionStore.setAccount((repository.signUp(SignUpRequest(email)) as Success).value) }
        sessionStore.setEmail(email)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun closeDatabase() {
        // Closing and then nulling INSTANCE leaves no closed database in the shared field for the
        // next test.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    fun idle() {
        // Twenty rounds of idling with short real sleeps between them give work posted from other
        // threads time to reach the looper.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Runs the main looper, its clock moving on, until done. */
    fun idleUntil(done: () -> Boolean) {
        // This allows at most 500 rounds of 20 ms of looper time, about 10 s, before failing.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    fun View.tap() {
        performClick()
        idle()
    }

    companion object {
        /**
         * As a class rule, one local backend is started for a test class and serves all of its
         * tests.
         */
        @ClassRule
        @JvmField
        val backend = LocalBackend()
        private var users = 0
    }
}
