package app.viewlibrary

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.chapters.ChapterListFragment
import app.di.SingletonComponentImpl
import app.di.SingletonProvider
import app.overview.grid.OverviewFragment
import app.player.VideoPlayerFragment
import app.repository.AppRepository
import app.repository.SessionStore
import app.ui.viewmodel.BaseActivity
import app.util.addFragment
import app.ui.viewmodel.loadLibraryPages
import com.elralor.fyb.model.request.LessonRequest
import backend.BackendServer
import com.elralor.FYB.R
import com.elralor.fyb.app.App
import com.elralor.fyb.data.local.db.AppDatabase
import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.model.response.AccountResponse
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.utils.Outcome
import com.elralor.fyb.utils.Success
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The readers' jobs as a new user reaches them: the library is selected in the activity's
 * MainViewModel and the reader is shown the way the home screen shows it, against the backend
 * stand-in on localhost.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    /** The activity that hosts the screens, in MainActivity's place. */
    class Host : BaseActivity<MainViewModel, ViewBinding>(MainViewModel::class, 0) {
        override fun createBinding(inflater: LayoutInflater): ViewBinding {
            val root = inflater.inflate(R.layout.activity_main, null)
            return ViewBinding { root }
        }

        override fun setupViews() {}
    }

    private lateinit var controller: ActivityController<Host>
    private lateinit var account: AccountResponse
    private val component get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonComponentImpl
    private val repository get() = component.repositoryProvider.get() as AppRepository
    private val activity get() = controller.get()
    private val model get() = activity.viewModel

    private fun <T> Outcome<T>.value(): T = (this as Success<T>).value

    @Before
    fun signUpAndStart() = runBlocking {
        val store = component.sharedPrefsRepositoryProvider.get() as SessionStore
        store.setAccount(repository.signUp(SignUpRequest("reader${++users}@example.com")).value())
        account = repository.getAccount().value()
        controller = Robolectric.buildActivity(Host::class.java).setup()
        model.applyAccount(account)
    }

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds, for work that passes through the IO threads. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue("waited 5 s", done())
    }

    private fun openReader(slug: String): ViewLibraryFragment {
        assertTrue(model.selectLibrary(slug))
        // The pages, as the library's cover loads them before it opens the reader.
        val library = model.currentLibrary!!
        runBlocking { model.loadLibraryPages(library, repository.getPagesRequest(LessonRequest(library.wpID!!)).value()) }
        val reader = ViewLibraryFragment()
        addFragment(activity, reader, 0, 28)
        idle()
        return reader
    }

    private inline fun <reified F : Fragment> top(): F = activity.supportFragmentManager.fragments.last() as F

    @Test
    fun bookOpensAtItsFirstPageAndSteps() {
        val reader = openReader("serve")
        val binding = reader.viewBinding
        assertEquals(3, binding.viewPager.adapter!!.itemCount)
        assertEquals("The toss", binding.tvTitle.text)
        assertEquals(View.INVISIBLE, binding.ivPrevious.visibility)
        binding.ivNext.performClick()
        idle()
        assertEquals("The trophy pose", model.currentPage!!.title)
        assertEquals("2/3", binding.tvLesson.text)
        binding.ivPrevious.performClick()
        idle()
        assertEquals(0, binding.viewPager.currentItem)
    }

    @Test
    fun bookmarkTogglesItsIconAndReachesTheBackend() {
        val reader = openReader("serve")
        reader.viewBinding.ivNext.performClick()
        idle()
        reader.viewBinding.ivBookMark.performClick()
        assertEquals(R.drawable.ic_bookmarked, shadowOf(reader.viewBinding.ivBookMark.drawable).createdFromResId)
        idleUntil { model.bookmarkMap["101"] == listOf(1) }
        assertEquals(listOf(1), runBlocking { repository.getAccount().value() }.bookmarks!!["101"])
    }

    @Test
    fun chapterListAndOverviewJumpToTheTappedPage() {
        val reader = openReader("serve")
        reader.viewBinding.ivListLesson.performClick()
        idle()
        val chapters = top<ChapterListFragment>()
        val rows = chapters.requireView().findViewById<RecyclerView>(R.id.rvChapter)
        assertEquals(3, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(2, reader.viewBinding.viewPager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.none { it is ChapterListFragment })

        reader.viewBinding.ivMenu.performClick()
        idle()
        val grid = top<OverviewFragment>().requireView().findViewById<RecyclerView>(R.id.rvOverView)
        assertEquals(3, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(1, reader.viewBinding.viewPager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.none { it is OverviewFragment })
    }

    @Test
    fun shareSendsTheProgramLinkWithTheReferral() {
        val reader = openReader("serve")
        reader.viewBinding.btShareThis.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("https://www.tips.example/tips/?program=serve&program_id=1011&index=0&"))
        assertTrue(text, text.endsWith("&share_title=Serve%20-%20The%20toss&ref=" + account.customerID))
    }

    @Test
    fun readingIndexIsKeptAndPostedWhenTheReaderPauses() {
        val reader = openReader("serve")
        reader.viewBinding.ivNext.performClick()
        reader.viewBinding.ivNext.performClick()
        idle()
        controller.pause()
        assertEquals(2, model.indexMap["101"])
        idleUntil { runBlocking { repository.getAccount().value() }.indices?.get("101") == 2 }
    }

    @Test
    fun backClosesTheReader() {
        val reader = openReader("serve")
        reader.viewBinding.ivBack.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is ViewLibraryFragment })
    }

    @Test
    fun playVideoOpensThePlayerOnTheCurrentPage() {
        val reader = openReader("serve")
        reader.viewBinding.btPlayVideo.performClick()
        idle()
        val player = top<VideoPlayerFragment>()
        assertEquals("l453d8cd5o", player.requireArguments().getString(VideoPlayerFragment.EXTRA_WISTIA))
        assertTrue(player.playerView.player != null)
    }

    companion object {
        private lateinit var backend: BackendServer
        private var users = 0

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty(SingletonProvider.BACKEND_URL_SETTING, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty(SingletonProvider.BACKEND_URL_SETTING)
            backend.stop()
        }
    }
}
