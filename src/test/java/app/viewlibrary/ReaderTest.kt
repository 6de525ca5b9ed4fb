/*
 * Robolectric tests that drive the book reader inside the MainActivity that ReaderTestBase builds
 * for a freshly signed-up account. Each test picks a library with openReader or selectWithPages,
 * taps the reader's views, runs the main looper, and then checks three things: the pager, the
 * activity's view model (model), and the account fetched back from the local backend server
 * through repository. idle() is enough for work that stays on the main looper. Anything that goes
 * through IO threads or the server is awaited with idleUntil. The session store's account can be
 * changed mid-test, and the reader picks up the change on its next action.
 */
package app.viewlibrary

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.LibraryGridBinding
import app.binding.PlayerBinding
import app.chapters.ChapterListFragment
import app.library.ui.LibraryGridFragment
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
import com.elralor.fyb.ui.home.HomeFragment
import com.elralor.fyb.utils.Outcome
import com.elralor.fyb.utils.Success
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import java.time.Duration

/**
 * The book reader's jobs as a new user reaches them, against the backend stand-in on localhost.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderTest : ReaderTestBase() {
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
        // The counter is one-based: index 1 of three pages shows as 2/3.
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
        // The icon is checked straight after the click, before any idling, so it changes
        // synchronously. The map and the server are updated later, off the main thread.
        assertEquals(R.drawable.ic_bookmarked, shadowOf(reader.viewBinding.ivBookMark.drawable).createdFromResId)
        idleUntil { model.bookmarkMap["101"] == listOf(1) }
        // value() casts the Outcome to Success, so a failed fetch ends the test with a
        // ClassCastException rather than a wrong value.
        assertEquals(listOf(1), runBlocking { repository.getAccount().value() }.bookmarks!!["101"])
    }

    @Test
    fun chapterListAndOverviewJumpToTheTappedPage() {
        (component.sharedPrefsRepositoryProvider.get() as SessionStore).setAccount(account.apply { active = true })
        val reader = openReader("serve")
        reader.viewBinding.ivListLesson.performClick()
        idle()
        // top() casts the last fragment in the activity's manager, so it fails if the chapter list
        // is not the topmost fragment.
        val chapters = top<ChapterListFragment>()
        val rows = chapters.requireView().findViewById<RecyclerView>(R.id.rvChapter)
        assertEquals(3, rows.adapter!!.itemCount)
        // Tapping row 2 moves the pager to index 2 and removes the chapter list from the activity.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(2, reader.viewBinding.viewPager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.none { it is ChapterListFragment })

        // The menu opens the overview grid, which works the same way: tapping item 1 moves to
        // index 1 and closes the grid.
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
    fun theLibraryOpenedSetsItsOwnPageWhileASharedOneIsStillInTheModel() {
        (component.sharedPrefsRepositoryProvider.get() as SessionStore).setAccount(account.apply { active = true })
        val serve = selectWithPages("serve").apply { markShared(); shareIndex = 2 }
        val volley = selectWithPages("volley")
        model.currentLibrary = serve
        addFragment(activity, ViewLibraryFragment(), 0, 28)
        idle()
        assertSame(volley, model.currentLibrary)
        assertEquals(volley.pages[0], model.currentPage)
    }

    @Test
    fun shareSendsTheProgramLinkWithTheReferral() {
        // The share button starts a chooser. The wrapped intent's text is the program link, which
        // starts with the program, its id and index 0. It ends with the URL-encoded share title
        // and a ref equal to the signed-up account's customerID.
        val reader = openReader("serve")
        reader.viewBinding.btShareThis.performClick()
        // No idling is needed here, because the chooser is started during the click itself.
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
        // controller.pause() takes the activity, and with it the reader, through onPause.
        controller.pause()
        assertEquals(2, model.indexMap["101"])
        idleUntil { runBlocking { repository.getAccount().value() }.indices?.get("101") == 2 }
    }

    @Test
    fun backFromAReaderOpenedThroughTheCoverShowsHome() {
        // The library list arrives asynchronously, so the test waits for it before looking for the
        // home screen's grid.
        idleUntil { model.libraryLiveData.value != null }
        val grid = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().childFragmentManager.fragments.filterIsInstance<LibraryGridFragment>().single()
        val free = (grid.binding as LibraryGridBinding).rvFreeLibrary
        // The free-library row is measured and laid out by hand, 1080 pixels wide, so that the
        // RecyclerView creates its view holders. Without layout,
        // findViewHolderForAdapterPosition(0) would return null.
        free.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        free.layout(0, 0, 1080, 1000)
        // This is a copy of the fragment list before the tap, compared after back is pressed.
        val home = activity.supportFragmentManager.fragments.toList()
        free.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The free library's pages are not loaded yet: its cover opens, loads them and opens the reader.
        idleUntil { activity.supportFragmentManager.fragments.any { it is ViewLibraryFragment } }
        // idleFor moves the looper's clock by one second, so that tasks posted with a delay also
        // run. A plain idle() runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        top<ViewLibraryFragment>().viewBinding.ivBack.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Home shows as it was before the tap (here with the offer that it opened over itself).
        assertEquals(home, activity.supportFragmentManager.fragments)
        // The expected back-stack size is one less than the fragment count, so exactly one
        // fragment in the snapshot was added without a back-stack entry.
        assertEquals(home.size - 1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun playVideoOpensThePlayerOnTheCurrentPage() {
        val reader = openReader("serve")
        reader.viewBinding.ivNext.performClick()
        idle()
        reader.viewBinding.btPlayVideo.performClick()
        idle()
        val player = top<VideoPlayerFragment>()
        assertEquals("s3rv3tr0ph", player.requireArguments().getString(VideoPlayerFragment.EXTRA_WISTIA))
        assertPlaysFromTheBackend(player.playerView.player!!, "s3rv3tr0ph")
        // Its close shows the reader on the page it was opened from, and one back leaves the reader.
        (player.binding as PlayerBinding).posterView.performClick()
        idle()
        assertSame(reader, top<ViewLibraryFragment>())
        assertEquals(1, reader.viewBinding.viewPager.currentItem)
        // Back goes through the dispatcher, so any registered callbacks run as they would for a
        // system back.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is ViewLibraryFragment })
    }

    @Test
    fun chaptersOfAnUnsubscribedAccountLockPagesAndJumpToPageThree() {
        val reader = openReader("volley")
        reader.viewBinding.ivListLesson.performClick()
        idle()
        val rows = top<ChapterListFragment>().requireView().findViewById<RecyclerView>(R.id.rvChapter)
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivLock).visibility)
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivLock).visibility)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Page 3 lies past this two-page program, so the pager stops at its last page.
        assertEquals(1, reader.viewBinding.viewPager.currentItem)
    }

    @Test
    fun bookmarksOfAMasterAccountStayOnTheDeviceAndASecondTapRemovesOne() {
        val reader = openReader("serve")
        reader.viewBinding.ivBookMark.performClick()
        idleUntil { model.bookmarkMap["101"] == listOf(0) }
        // The sleep spaces the taps apart in real time; looper idling does not move the wall
        // clock.
        Thread.sleep(1100)
        reader.viewBinding.ivBookMark.performClick()
        // After the second tap the icon returns at once to the unbookmarked drawable.
        assertEquals(R.drawable.ic_bookmark, shadowOf(reader.viewBinding.ivBookMark.drawable).createdFromResId)
        idleUntil { model.bookmarkMap["101"] == emptyList<Int>() }

        (component.sharedPrefsRepositoryProvider.get() as SessionStore).setAccount(account.apply { accountType = "master" })
        Thread.sleep(1100)
        reader.viewBinding.ivBookMark.performClick()
        idle()
        assertEquals(true, model.currentPage!!.isBookMark)
        assertEquals(emptyList<Int>(), model.bookmarkMap["101"])
    }

    @Test
    fun posterReaderShowsItsPosterPagesAndGoesBack() {
        // ViewLibraryFragment2 shows "court" as a single poster page. The next arrow is hidden,
        // and the only child fragment is a PagePosterFragment. Back removes the reader from the
        // activity.
        selectWithPages("court")
        val reader = ViewLibraryFragment2()
        addFragment(activity, reader, 0, 28)
        idle()
        assertEquals(1, reader.viewBinding.viewPager.adapter!!.itemCount)
        assertEquals(View.INVISIBLE, reader.viewBinding.ivNext.visibility)
        assertTrue(reader.childFragmentManager.fragments.single() is app.court.page.PagePosterFragment)
        reader.viewBinding.ivBack.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is ViewLibraryFragment2 })
    }
}
