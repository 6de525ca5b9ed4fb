/*
 * Opens MainActivity for a freshly signed-up account and drives HomeFragment, its pager pages and
 * the fragments they push, checking which fragment ends up on top and what the bindings show. The
 * launch helper stores the account and chosen prefs before setup and, for launches without an
 * intent, waits until both grid adapters hold items, so those tests start from a filled grid.
 * Lists, pushed screens and backend replies all arrive later, so checks go through idleUntil,
 * which idles the main looper between short sleeps. One LocalBackend class rule serves all tests,
 * and the database singleton is closed and cleared after each.
 */
package com.elralor.fyb.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonComponentImpl
import app.home.callbacks.OffersCountdownTimer
import app.library.LibraryListFragment
import app.library.ui.LibraryAdapter
import app.library.ui.LibraryGridFragment
import app.offer.ui.OfferFragment
import app.paymentplan.PaymentPlanFragment
import app.paymentplan.PaymentPlanFragment2
import app.preview.LibraryDetailFragment
import app.repository.AppRepository
import app.repository.SessionStore
import app.settings2.SettingFragment
import app.ui.instructor.InstructorDetailFragment
import app.viewlibrary.ViewLibraryFragment
import backend.LocalBackend
import com.elralor.FYB.R
import com.elralor.fyb.app.App
import com.elralor.fyb.data.local.db.AppDatabase
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.ui.MainActivity
import com.elralor.fyb.utils.Success
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import refresh.RefreshListener
import ui.library.LibraryImageFragment

/**
 * The home and library jobs through HomeFragment in MainActivity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    /**
     * Read on each access so it follows the application of the running test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonComponentImpl
    private val sessionStore get() = component.sharedPrefsRepositoryProvider.get() as SessionStore

    @After
    fun closeDatabase() {
        // Clearing INSTANCE after closing keeps the next test from getting this closed database
        // back.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /** Signs a new user up on the backend, stores the account, and opens MainActivity as a later launch does. */
    private fun launch(intent: Intent? = null, vararg prefs: Pair<String, Any>): MainActivity {
        val repository = component.repositoryProvider.get() as AppRepository
        // users++ gives every call a different number in its address, so no two launches in a run
        // sign up the same user; the Success cast throws at once if sign-up fails.
        val account = runBlocking { (repository.signUp(SignUpRequest("ann${users++}@example.com")) as Success).value }
        sessionStore.setAccount(account)
        // Set before the caller's prefs so a caller can override it, as
        // theFirstLaunchAfterSignUpShowsTheNotice does with false.
        sessionStore.prefs.put("isFirstRefreshAPI", true)
        prefs.forEach { sessionStore.prefs.put(it.first, it.second) }
        // Launches with an intent skip the wait below; their tests wait for their own target
        // screen instead.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Each list's items arrive after its own diff, which runs off the main thread.
        if (intent == null) idleUntil { grid(activity).let { (it.libraryAdapter?.itemCount ?: 0) > 0 && (it.freeAdapter?.itemCount ?: 0) > 0 } }
        return activity
    }

    /**
     * first() throws if HomeFragment is not among the activity's fragments.
     */
    private fun home(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

    /**
     * The grid lives in HomeFragment's child manager, not in the activity's.
     */
    private fun grid(activity: MainActivity) =
        home(activity).childFragmentManager.fragments.filterIsInstance<LibraryGridFragment>().first()

    /**
     * The most recently added fragment of the activity counts as the screen on top.
     */
    private fun top(activity: MainActivity): Fragment = activity.supportFragmentManager.fragments.last()

    /**
     * Up to 500 tries 10 ms apart, about five seconds of sleep, before it throws; the return
     * inside the inline repeat leaves idleUntil itself.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Casts each item to Library, so any other item type in the list throws here.
     */
    private fun slugs(adapter: LibraryAdapter?) = adapter!!.currentList.map { (it as Library).slug }

    /**
     * In a test the RecyclerView gets no layout pass of its own, so each try measures it 1080
     * pixels wide with unspecified height and lays it out 4000 tall until the row at position has
     * a view holder to click.
     */
    private fun tap(recycler: RecyclerView, position: Int) {
        idleUntil {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            recycler.layout(0, 0, 1080, 4000)
            recycler.findViewHolderForAdapterPosition(position) != null
        }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs the tasks the click posted before the caller's checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeTabsSettingsAndUnlock() {
        val activity = launch()
        val binding = home(activity).viewBinding!!
        // Tapping the list icon moves the pager to page 1 and sets the icons' alphas to 1 for the
        // active one and 0.3 for the other.
        binding.ivMenuLine.performClick()
        assertEquals(1, binding.viewPager.currentItem)
        assertEquals(1f, binding.ivMenuLine.alpha)
        assertEquals(0.3f, binding.ivMenu.alpha)
        binding.ivSetting.performClick()
        idleUntil { top(activity) is SettingFragment }
        // Popping settings returns to home so its unlock button can be pressed.
        activity.supportFragmentManager.popBackStackImmediate()
        home(activity).viewBinding!!.btUnlock.performClick()
        // The unlock button opens PaymentPlanFragment2, not the PaymentPlanFragment that the deep
        // link and locked tiles open.
        idleUntil { top(activity) is PaymentPlanFragment2 }
    }

    @Test
    fun currentLibraryTileOpensTheReaderOrTheCover() {
        val activity = launch()
        val libraries = home(activity).mainViewModel.libraryLiveData.value!!
        // serve, the library the grid lists as free, goes straight to the reader.
        sessionStore.setCurrentLibrary(libraries.first { it.slug == "serve" })
        home(activity).viewBinding!!.ivCurrentLibrary.performClick()
        idleUntil { top(activity) is ViewLibraryFragment }
        activity.supportFragmentManager.popBackStackImmediate()
        // The tile takes one tap a second.
        Thread.sleep(1100)
        sessionStore.setCurrentLibrary(libraries.first { it.slug == "volley" })
        home(activity).viewBinding!!.ivCurrentLibrary.performClick()
        // Without access the cover opens; it gives its place to the reader once the lessons are in.
        idleUntil { top(activity) is ViewLibraryFragment && activity.viewModel.currentLibrary?.slug == "volley" }
    }

    @Test
    fun offerCountsDownAndOpensAfterTheFirstLoginAndTheNoticeShows() {
        // saveIsFirstLogin preset to true marks a launch after the first login, where the offer
        // opens by itself.
        val activity = launch(null, "saveIsFirstLogin" to true)
        val binding = home(activity).viewBinding!!
        idleUntil { top(activity) is OfferFragment }
        // By the time the offer is on top the countdown shows under ten seconds, so only ENDS:
        // 00:00:0 is checked.
        assertTrue(binding.tvTimer.text.startsWith("ENDS: 00:00:0"))
        idleUntil { binding.iclNotice.root.visibility == View.VISIBLE }
        assertEquals("New drills every week.", binding.iclNotice.tvNotice.text.toString())
        // The notice shows its text over a solid ColorDrawable of #00796B.
        assertEquals(Color.parseColor("#00796B"), (binding.iclNotice.root.background as ColorDrawable).color)
    }

    @Test
    fun closingTheOfferBringsBackTheSettingsIconAndTheBanner() {
        val activity = launch(null, "saveIsFirstLogin" to true)
        val binding = home(activity).viewBinding!!
        idleUntil { top(activity) is OfferFragment }
        // While the offer covers home, both the settings icon and the offer banner are GONE;
        // closing it must bring both back.
        assertEquals(View.GONE, binding.ivSetting.visibility)
        assertEquals(View.GONE, binding.clOffer.visibility)
        (top(activity) as OfferFragment).viewBinding.ivClose.performClick()
        idleUntil { top(activity) is HomeFragment }
        assertEquals(View.VISIBLE, binding.clOffer.visibility)
        assertEquals(View.VISIBLE, binding.ivSetting.visibility)
        binding.ivSetting.performClick()
        idleUntil { top(activity) is SettingFragment }
    }

    @Test
    fun theFirstLaunchAfterSignUpShowsTheNotice() {
        // isFirstRefreshAPI set to false stands for the launch right after sign-up, which must
        // also show the notice.
        val activity = launch(null, "isFirstRefreshAPI" to false)
        val binding = home(activity).viewBinding!!
        idleUntil { binding.iclNotice.root.visibility == View.VISIBLE }
        assertEquals("New drills every week.", binding.iclNotice.tvNotice.text.toString())
    }

    @Test
    fun theFirstLoginOnlyMarksTheOffer() {
        val activity = launch()
        // A default launch records saveIsFirstLogin as true but opens no offer.
        assertTrue(sessionStore.prefs.get("saveIsFirstLogin", Boolean::class.java))
        assertFalse(activity.supportFragmentManager.fragments.any { it is OfferFragment })
    }

    @Test
    fun deepLinkOpensThePaywallOnceForAnUnsubscribedUser() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("IS_DEEPLINK_CONTENT", true)
        val activity = launch(intent)
        idleUntil { top(activity) is PaymentPlanFragment }
        // The extra is removed from the activity's intent once the paywall has opened.
        assertFalse(activity.intent.hasExtra("IS_DEEPLINK_CONTENT"))
    }

    @Test
    fun gridAndListSplitFreeAndLockedAndRefresh() {
        val activity = launch()
        val grid = grid(activity)
        // Without a subscription serve sits in the free adapter, and volley and court sit in the
        // locked one.
        assertEquals(listOf("serve"), slugs(grid.freeAdapter))
        assertEquals(listOf("volley", "court"), slugs(grid.libraryAdapter))
        home(activity).viewBinding!!.viewPager.currentItem = 1
        // The list page's adapters fill later, so the wait asks for 2 locked and 1 free item.
        idleUntil { home(activity).childFragmentManager.fragments.any { it is LibraryListFragment && it.libraryAdapter?.itemCount == 2 && it.freeLibraryAdapter?.itemCount == 1 } }
        val list = home(activity).childFragmentManager.fragments.filterIsInstance<LibraryListFragment>().first()
        assertEquals(listOf("serve"), slugs(list.freeLibraryAdapter))
        // A locked library tapped in the list without a subscription opens the plans.
        tap((list.binding as app.binding.LibraryListBinding).rvLibrary, 0)
        idleUntil { top(activity) is PaymentPlanFragment }
        activity.supportFragmentManager.popBackStackImmediate()
        // Pull-to-refresh refreshes the account; the libraries it posts again stop the spinner.
        val refresh = (grid.binding as app.binding.LibraryGridBinding).swipeRefresh
        // Set by hand because onRefresh is called directly rather than through a pull gesture.
        refresh.isRefreshing = true
        RefreshListener(grid, 2).onRefresh()
        idleUntil { !refresh.isRefreshing }
    }

    @Test
    fun aSubscriberSeesEveryLibraryInOneListAndALockedOneOpensItsCover() {
        val activity = launch()
        // Marking the stored account active makes the user a subscriber, after which the refresh
        // puts all three libraries in the one grid adapter.
        sessionStore.setAccount(sessionStore.account!!.apply { active = true })
        val grid = grid(activity)
        RefreshListener(grid, 2).onRefresh()
        idleUntil { grid.libraryAdapter?.itemCount == 3 }
        assertEquals(listOf("serve", "volley", "court"), slugs(grid.libraryAdapter))
        // Position 1 is volley, a locked library.
        tap((grid.binding as app.binding.LibraryGridBinding).rvLibrary, 1)
        // Its cover loads its lessons and gives its place to the reader.
        idleUntil { top(activity) is ViewLibraryFragment && activity.viewModel.currentLibrary?.slug == "volley" }
    }

    @Test
    fun gridTapOpensTheReader() {
        val activity = launch()
        val binding = grid(activity).binding as app.binding.LibraryGridBinding
        // Position 0 of the free list is serve, which must become the selected library once the
        // reader opens.
        tap(binding.rvFreeLibrary, 0)
        idleUntil { top(activity) is ViewLibraryFragment }
        assertEquals("serve", activity.viewModel.selectedLibrary.value!!.slug)
    }

    @Test
    fun detailShowsTheLibraryAndItsInstructorsThenSubscribe() {
        val activity = launch()
        // A locked library that a user without a subscription taps opens its detail.
        tap((grid(activity).binding as app.binding.LibraryGridBinding).rvLibrary, 0)
        idleUntil { top(activity) is LibraryDetailFragment }
        val detail = top(activity) as LibraryDetailFragment
        val preview = detail.binding as app.binding.PreviewBinding
        // The name and the two instructors both arrive later, so they are waited for together.
        idleUntil { preview.tvNameBook.text == "Volley" && (detail.adapter?.itemCount ?: 0) == 2 }
        assertEquals("Volleys at the net: grip, punch and placement.", preview.tvDescription.text.toString())
        tap(preview.rvInstructor, 0)
        idleUntil { top(activity) is InstructorDetailFragment }
        val instructor = (top(activity) as InstructorDetailFragment).findBinding!!
        assertEquals("Anna Coach", instructor.tvName.text.toString())
        activity.supportFragmentManager.popBackStackImmediate()
        // Back from the instructor, Subscribe opens PaymentPlanFragment2.
        preview.btSubscribe.performClick()
        idleUntil { top(activity) is PaymentPlanFragment2 }
    }

    @Test
    fun aReturningUsersProgramLinkOpensThatLibraryOnItsPage() {
        // EXTRA_I 2 is a zero-based page index: the reader must show 3/3 and currentPage must be
        // pages[2].
        val args = Bundle().apply { putString("EXTRA_SLUG", "serve"); putInt("EXTRA_WP_ID", 101); putInt("EXTRA_I", 2) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("ktext_extra_args", args)
        // A launch after the first: home's offer opens by itself while the link opens its library.
        val activity = launch(intent, "saveIsFirstLogin" to true)
        idleUntil { top(activity) is ViewLibraryFragment }
        assertEquals("serve", activity.viewModel.currentLibrary!!.slug)
        // The reader opens on the linked page, and the app keeps running.
        idleUntil { (top(activity) as ViewLibraryFragment).viewBinding.tvLesson.text == "3/3" }
        assertEquals(activity.viewModel.currentLibrary!!.pages[2], activity.viewModel.currentPage)
        // One more idle after the reader settles checks that nothing scheduled later finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun coverPaintsTheLibraryAndLoadsItsLessonsThenOpensTheReader() {
        val activity = launch()
        val volley = home(activity).mainViewModel.libraryLiveData.value!!.first { it.slug == "volley" }
        // The cover takes its library from the home view model's currentLibrary, set here to
        // volley.
        home(activity).mainViewModel.currentLibrary = volley
        // Lessons that come back at once reach the cover as it starts, and it hands on to the reader
        // in the same transaction; so its colour is read from its own view as that is made.
        val cover = LibraryImageFragment()
        var coverColor: Int? = null
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f === cover) coverColor = (v.background as ColorDrawable).color
            }
        }, false)
        app.util.addFragment(activity, cover)
        activity.supportFragmentManager.executePendingTransactions()
        // #2638B8 is the colour volley's cover must paint.
        assertEquals(Color.parseColor("#2638B8"), coverColor)
        // The lessons come from the backend, then the reader follows.
        idleUntil { top(activity) is ViewLibraryFragment }
        assertEquals(volley, activity.viewModel.selectedLibrary.value)
    }

    @Test
    fun aCoverWithNoColourStillLoadsTheLessonsAndOpensTheReader() {
        val activity = launch()
        val volley = home(activity).mainViewModel.libraryLiveData.value!!.first { it.slug == "volley" }
        val gson = com.google.gson.Gson()
        // A round trip through Gson with hexColor removed yields a copy of volley without a
        // colour, leaving the listed entry untouched.
        home(activity).mainViewModel.currentLibrary = gson.fromJson(gson.toJsonTree(volley).asJsonObject.apply { remove("hexColor") }, Library::class.java)
        app.util.addFragment(activity, LibraryImageFragment())
        idleUntil { top(activity) is ViewLibraryFragment }
    }

    @Test
    fun countdownTextSplitsHoursMinutesAndSeconds() {
        val activity = launch()
        // The constructor's 1000 ms values play no part; onTick is called directly with chosen
        // remainders.
        val timer = OffersCountdownTimer(home(activity), 1000, 1000)
        // 3,725,000 ms is 1 h 2 min 5 s, so 01:02:05; 90,000,000 ms is 25 h, shown as 25 because
        // hours do not wrap at 24.
        timer.onTick(3_725_000)
        assertEquals("ENDS: 01:02:05", home(activity).viewBinding!!.tvTimer.text.toString())
        timer.onTick(90_000_000)
        assertEquals("ENDS: 25:00:00", home(activity).viewBinding!!.tvTimer.text.toString())
        // onFinish hides the offer banner.
        timer.onFinish()
        assertEquals(View.GONE, home(activity).viewBinding!!.clOffer.visibility)
    }

    @Test
    fun theGridPageShowsInsideThePagerWithNoDialogOfItsOwn() {
        val grid = grid(launch())
        // The grid page has no dialog, and its view is shown inside the pager.
        assertEquals(null, grid.dialog)
        assertTrue(grid.requireView().isShown)
    }

    companion object {
        @ClassRule
        @JvmField
        val backend = LocalBackend()
        /**
         * Counts sign-ups so each launch call uses a different number in its address.
         */
        private var users = 0
    }
}
