/*
 * Drives the library reader, its pages and the video player under Robolectric the way a user
 * would: clicking next, menu, video cards and markers, and pausing and resuming the activity
 * through its controller. idle runs queued work, and idleUntil repeats that until a condition
 * holds. Page fragments are children of the reader, while the player and the payment plans are
 * added to the activity's own fragment manager, so each test looks in the matching manager. A
 * paused player saves its position: for the welcome video under saveWelcomePosition in the session
 * prefs, and for a subscriber's video where loadVideoInfo reads it back. A new player starts from
 * that position.
 */
package app.viewlibrary

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import app.court.page.PageAudioFragment
import app.court.page.PageFragment
import app.court.page.PagePosterFragment
import app.court.page.PageRuleTheNetFragment
import app.paymentplan.PaymentPlanFragment
import app.player.VideoPlayerFragment
import app.repository.SessionStore
import app.ui.viewmodel.loadVideoInfo
import app.ui.widget.VideoPosterView
import app.util.addFragment
import app.util.withArgs
import com.elralor.FYB.R
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.model.entity.Page
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import page.PageArgumentWriter

/**
 * The pages the readers show, and the video player, as a new user reaches them.
 */
@RunWith(RobolectricTestRunner::class)
class PagesTest : ReaderTestBase() {

    /**
     * Page fragments live in the reader's child manager, not the activity's.
     */
    private fun pageFragments(reader: ViewLibraryFragment) = reader.childFragmentManager.fragments

    /**
     * Returns the first child fragment whose EXTRA_PAGE Page has i equal to index. first throws
     * NoSuchElementException when no such page is attached yet. The cast is unchecked, so a wrong
     * F fails only where the result is used.
     */
    private fun <F> pageAt(reader: ViewLibraryFragment, index: Int): F where F : androidx.fragment.app.Fragment =
        @Suppress("UNCHECKED_CAST")
        (pageFragments(reader).first { it.requireArguments().getParcelable<Page>("EXTRA_PAGE")!!.i == index } as F)

    @Test
    fun bookPagesShowTheIntroThenTheImageAndNumber() {
        val reader = openReader("serve")
        // Page 0 is the intro, with ivIntro visible.
        val intro = pageAt<PageFragment>(reader, 0).requireView()
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.ivIntro).visibility)
        reader.viewBinding.ivNext.performClick()
        idle()
        // One click on next brings in page 1, which shows its image and the number "1".
        val page = pageAt<PageFragment>(reader, 1).requireView()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ivImage).visibility)
        assertEquals("1", page.findViewById<android.widget.TextView>(R.id.tvPosition).text)
        // The page's picture and the overview cards' come from the backend stand-in (its 48 x 32 placeholder).
        val picture = page.findViewById<ImageView>(R.id.ivImage)
        // The picture loads asynchronously, so the test waits for a drawable before reading its
        // width.
        idleUntil { picture.drawable != null }
        assertEquals(48, (picture.drawable as BitmapDrawable).bitmap.width)
        reader.viewBinding.ivMenu.performClick()
        idle()
        // The menu adds a fragment to the activity's manager, and the last fragment added holds
        // the overview list.
        val cards = activity.supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.rvOverView)
        // The holder at position 1 must already be bound, or the !! throws.
        val card = cards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.ivLibrary)
        // The test ends by waiting for that card's image to load.
        idleUntil { card.drawable != null }
    }

    @Test
    fun programPageVideoCardOpensThePlayerAndALockedLibraryShowsThePlans() {
        val reader = openReader("volley")
        reader.viewBinding.ivNext.performClick()
        idle()
        val card = pageAt<PageFragment>(reader, 1).requireView()
        // Page 1 of the volley library is the video card titled "The punch".
        assertEquals("The punch", card.findViewById<android.widget.TextView>(R.id.tvTitle).text)
        card.findViewById<View>(R.id.ivVideo).performClick()
        // For this locked library the plans are added alongside the player, and the player keeps
        // the video id under EXTRA_WISTIA.
        idleUntil { activity.supportFragmentManager.fragments.any { it is PaymentPlanFragment } }
        val player = activity.supportFragmentManager.fragments.first { it is VideoPlayerFragment } as VideoPlayerFragment
        assertEquals("v0ll3ypnch", player.requireArguments().getString(VideoPlayerFragment.EXTRA_WISTIA))
    }

    @Test
    fun audioPagePlaysItsStreamWithAPlayerOfItsOwnVisit() {
        val gson = Gson()
        val serve = gson.toJson(selectWithPages("serve"))
        // Swapping the type in the JSON and parsing it back turns serve into an audio library, as
        // a new object separate from the selected one.
        val audio = gson.fromJson(serve.replace("\"type\":\"book\"", "\"type\":\"audio\""), Library::class.java)
        // Both selectedLibrary and currentLibrary hold the audio library before the reader is
        // added.
        model.selectedLibrary.value = audio
        model.currentLibrary = audio
        val reader = ViewLibraryFragment()
        addFragment(activity, reader, 0, 28)
        idle()
        // An audio library hides the play-video button.
        assertEquals(View.GONE, reader.viewBinding.btPlayVideo.visibility)
        reader.viewBinding.ivNext.performClick()
        idle()
        val page = pageAt<PageAudioFragment>(reader, 1)
        val view = page.requireView().findViewById<PlayerView>(R.id.player_view)
        val first = view.player!!
        assertPlaysFromTheBackend(first, page.page!!.wistia!!)
        assertEquals("Racket up, elbow at shoulder height.", page.requireView().findViewById<android.widget.TextView>(R.id.tvContent).text)
        // After a pause and resume, the page's view holds a new player instance instead of the
        // first one.
        controller.pause().resume()
        idle()
        assertNotSame(first, view.player)
    }

    @Test
    fun playerKeepsTheWelcomeVideoPositionAndTogglesFullscreen() {
        val player = VideoPlayerFragment.create("l453d8cd5o", null)
        addFragment(activity, player, 0, 28)
        idle()
        // The fragment uses the same repository the component provides, so the test can read what
        // the player saves.
        assertSame(component.sharedPrefsRepositoryProvider.get(), player.sharedPrefsRepository)
        // Positions lie within the stand-in's one-second lesson stream.
        player.playerView.player!!.seekTo(420)
        // Pausing stores the position, 420, under saveWelcomePosition.
        controller.pause()
        val store = player.sharedPrefsRepository as SessionStore
        assertEquals(420L, store.prefs.get("saveWelcomePosition", Long::class.java))
        controller.resume()

        val again = VideoPlayerFragment.create("l453d8cd5o", null)
        addFragment(activity, again, 0, 28)
        // Read as the new player starts, before the stream plays on from there.
        activity.supportFragmentManager.executePendingTransactions()
        // A new player for the same video id starts at the saved 420.
        assertEquals(420L, again.playerView.player!!.currentPosition)
        idle()
        // The fullscreen button sets playerFullscreen and swaps the icon to the shrink drawable.
        again.requireView().findViewById<View>(R.id.exo_fullscreen_button).performClick()
        assertTrue(again.playerFullscreen)
        assertEquals(R.drawable.ic_fullscreen_shrink, shadowOf(again.exoFullScreenIcon.drawable).createdFromResId)
        // Clicking the player view through a ClickListener built with 2 leaves the view at
        // WRAP_CONTENT height.
        ClickListener(again, 2).onClick(again.playerView)
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, again.playerView.layoutParams.height)
        // Clicking the poster view removes this player fragment from the activity.
        again.binding.let { (it as app.binding.PlayerBinding).posterView.performClick() }
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it === again })
    }

    @Test
    fun playerSavesASubscribersPositionInTheDatabaseAndRestoresIt() {
        val store = component.sharedPrefsRepositoryProvider.get() as SessionStore
        // An active account makes the user a subscriber, so no plans should cover the player.
        store.setAccount(account.apply { active = true })
        selectWithPages("volley")
        val player = VideoPlayerFragment.create("v0ll3ypnch", null)
        addFragment(activity, player, 0, 28)
        idle()
        player.playerView.player!!.seekTo(700)
        controller.pause()
        var saved: Long? = null
        // Each poll runs loadVideoInfo to the end with runBlocking. The wait stops once the saved
        // playback position reads 700.
        idleUntil { runBlocking { model.loadVideoInfo("v0ll3ypnch") { saved = it.playbackPosition } }; saved == 700L }
        controller.resume()
        // The stream plays on from the restored position.
        idleUntil { player.playerView.player!!.currentPosition in 700L..999L }
        // No payment plans were added for the subscriber.
        assertTrue(activity.supportFragmentManager.fragments.none { it is PaymentPlanFragment })
    }

    @Test
    fun posterPagePlacesOneMarkerPerVideoAndALockedOneShowsThePlans() {
        val library = selectWithPages("court")
        // The first page of the court library, with 1, is written into the poster's arguments
        // through PageArgumentWriter.
        val poster = PagePosterFragment().withArgs { PageArgumentWriter(library.pages[0], 1).invoke(this) }
        addFragment(activity, poster, 0, 28)
        idle()
        val markers = poster.requireView().findViewById<FrameLayout>(R.id.flVideo)
        // Markers appear once the videos load: one video gives one child.
        idleUntil { markers.childCount == 1 }
        val marker = markers.getChildAt(0) as VideoPosterView
        (marker.binding.titleText).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is PaymentPlanFragment })
    }

    @Test
    fun courtPageLoadsItsLessonsFromTheBackendAndPlacesThem() {
        selectWithPages("court")
        val court = PageRuleTheNetFragment()
        addFragment(activity, court, 0, 28)
        // The view model caches lessons under the library name, and the wait ends once "court"
        // holds one lesson.
        idleUntil { model.lessonsCache["court"]?.size == 1 }
        assertEquals("Doubles positions", model.lessonsEvents.value!![0].title)
        // The lessons are placed on the court: a numbered marker per video and the lesson's title.
        val court_ = court.requireView().findViewById<FrameLayout>(R.id.flVideo)
        idleUntil { court_.childCount == 2 }
        // A subscriber's player opens without the plans over it.
        (component.sharedPrefsRepositoryProvider.get() as SessionStore).setAccount(account.apply { active = true })
        (court_.getChildAt(0) as app.ui.widget.RuleItemView).binding.divider.performClick()
        idle()
        val player = activity.supportFragmentManager.fragments.last() as VideoPlayerFragment
        // The player's close shows the court again, and one back leaves it.
        (player.binding as app.binding.PlayerBinding).posterView.performClick()
        idle()
        // The court's back button then removes the court fragment itself.
        court.requireView().findViewById<View>(R.id.ivBack).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is PageRuleTheNetFragment })
    }
}
