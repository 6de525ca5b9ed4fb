package app.viewlibrary

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.chapters.ChapterListFragment
import app.di.SingletonComponentImpl
import app.di.SingletonProvider
import com.google.android.exoplayer2.Player
import app.overview.grid.OverviewFragment
import app.player.VideoPlayerFragment
import app.repository.AppRepository
import app.repository.SessionStore
import app.util.addFragment
import app.ui.viewmodel.loadLibraryPages
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.model.entity.Library
import backend.LocalBackend
import com.elralor.FYB.R
import com.elralor.fyb.app.App
import com.elralor.fyb.data.local.db.AppDatabase
import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.model.response.AccountResponse
import com.elralor.fyb.ui.MainActivity
import com.elralor.fyb.utils.Outcome
import com.elralor.fyb.utils.Success
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The readers' host for their tests: a new user signed up at the backend stand-in on localhost,
 * MainActivity with its MainViewModel holding the account, and the reader shown the way the home
 * screen shows it.
 */
abstract class ReaderTestBase {
    lateinit var controller: ActivityController<MainActivity>
    lateinit var account: AccountResponse
    val component get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonComponentImpl
    val repository get() = component.repositoryProvider.get() as AppRepository
    val activity get() = controller.get()
    val model get() = activity.viewModel

    fun <T> Outcome<T>.value(): T = (this as Success<T>).value

    @Before
    fun signUpAndStart() = runBlocking {
        val store = component.sharedPrefsRepositoryProvider.get() as SessionStore
        store.setAccount(repository.signUp(SignUpRequest("reader${++users}@example.com")).value())
        account = repository.getAccount().value()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        model.applyAccount(account)
        // The home screen settles first (its offer and offerings), as a user sees it before a tap.
        idle()
    }

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds, for work that passes through the IO threads. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue("waited 5 s", done())
    }

    /** The player plays the lesson's playlist from the backend stand-in and gets ready with no error. */
    fun assertPlaysFromTheBackend(player: Player, wistia: String) {
        val playlist = System.getProperty(SingletonProvider.BACKEND_URL_SETTING) + "embed/medias/$wistia.m3u8"
        assertEquals(playlist, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The player's own thread waits on the clock, which moves only as the main looper's does.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED || player.playerError != null }
        assertNull(player.playerError)
    }

    /** Selects the library and loads its pages, as the library's cover does before the reader opens. */
    fun selectWithPages(slug: String): Library {
        val library = model.libraryLiveData.value!!.first { it.slug == slug }
        model.currentLibrary = library
        runBlocking { model.loadLibraryPages(library, repository.getPagesRequest(LessonRequest(library.wpID!!)).value()) }
        assertTrue(model.selectLibrary(slug))
        return library
    }

    fun openReader(slug: String): ViewLibraryFragment {
        selectWithPages(slug)
        val reader = ViewLibraryFragment()
        addFragment(activity, reader, 0, 28)
        idle()
        return reader
    }

    inline fun <reified F : Fragment> top(): F = activity.supportFragmentManager.fragments.last() as F

    companion object {
        @ClassRule
        @JvmField
        val backend = LocalBackend()
        private var users = 0
    }
}
