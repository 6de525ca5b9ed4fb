/*
 * Drives SplashActivity under Robolectric with launcher and link intents and checks which activity
 * it starts next, then drives MainActivity's first and later launches. The launch helper builds
 * the splash, drains the main looper and reads the next started intent from the shadow activity.
 * Routing depends on the account saved through the SessionStore from the app's generated singleton
 * component, so each test stores an account, or none, before it launches. One LocalBackend class
 * rule serves the whole class, and the database singleton is closed and cleared after each test.
 */
package com.elralor.fyb.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.di.SingletonComponentImpl
import app.repository.AppRepository
import app.repository.SessionStore
import app.ui.popup.PopupFragment
import com.elralor.fyb.model.entity.Popup
import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.utils.Success
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import backend.LocalBackend
import com.elralor.FYB.R
import com.elralor.fyb.app.App
import com.elralor.fyb.data.local.db.AppDatabase
import com.elralor.fyb.model.response.AccountResponse
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity
import com.elralor.fyb.ui.splash.SplashActivity
import com.elralor.fyb.ui.welcome.WelcomeActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start jobs as the launcher starts them, against the backend stand-in on localhost.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric made
     * for the running test instead of one kept from an earlier test.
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

    private fun launch(intent: Intent): Intent? {
        // setup() takes the splash through create, start and resume, so its routing code has run
        // before the looper is drained.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Idling runs the tasks the splash posted to the main looper; routing that waits on them
        // would otherwise leave nextStartedActivity null.
        shadowOf(Looper.getMainLooper()).idle()
        // Null when the splash started nothing; callers apply !! so that a missing route fails at
        // once.
        return shadowOf(splash).nextStartedActivity
    }

    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /**
     * Every stored account is the same except for hasResetPassword, the one field these routing
     * tests vary.
     */
    private fun storeAccount(hasResetPassword: Boolean?) =
        sessionStore.setAccount(AccountResponse(freeBook = "serve", saleVideo = "v", customerID = "1000", hasResetPassword = hasResetPassword))

    @Test
    fun splashRoutesByTheStoredAccount() {
        // With no stored account the launcher goes to WelcomeActivity; a hasResetPassword of false
        // sends it to ChangePasswordActivity and true sends it to MainActivity.
        assertEquals(WelcomeActivity::class.java.name, launch(launcher())!!.component!!.className)
        storeAccount(false)
        val next = launch(launcher())!!
        assertEquals(ChangePasswordActivity::class.java.name, next.component!!.className)
        // The started intent is passed straight into ChangePasswordActivity to check that this
        // route shows the set-a-new-password text.
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, next).setup().get()
        assertEquals(change.getString(R.string.set_a_new_password), change.binding.tvDescription.text.toString())
        storeAccount(true)
        assertEquals(MainActivity::class.java.name, launch(launcher())!!.component!!.className)
    }

    @Test
    fun onlyLinksWithAPathReachTheSplash() {
        val packageManager = RuntimeEnvironment.getApplication().packageManager
        // Resolution only matches the manifest's intent filters and starts nothing; null means no
        // activity in the app claims the link.
        fun handler(uri: String) = packageManager.resolveActivity(link(uri), 0)?.activityInfo?.name
        assertEquals(SplashActivity::class.java.name, handler("https://www.tips.example/tips/?program=serve&index=2&program_id=101"))
        assertEquals(SplashActivity::class.java.name, handler("https://www.tips.example/ref/abc"))
        // Both links with a path resolve to SplashActivity, while the bare host and the host with
        // only a query resolve to nothing.
        assertNull(handler("https://www.tips.example/"))
        assertNull(handler("https://www.tips.example/?program=serve&index=2&program_id=101"))
    }

    @Test
    fun programLinksOpenTheReaderArgumentsOrWelcome() {
        val uri = "https://www.tips.example/tips/?program=serve&index=3&program_id=7"
        // Until an account is stored, even a program link stops at WelcomeActivity.
        assertEquals(WelcomeActivity::class.java.name, launch(link(uri))!!.component!!.className)
        storeAccount(true)
        val main = launch(link(uri))!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // index and program_id arrive as query strings, and they must come back as ints under
        // EXTRA_I and EXTRA_WP_ID inside this bundle.
        val args = main.getBundleExtra("ktext_extra_args")!!
        assertEquals("serve", args.getString("EXTRA_SLUG"))
        assertEquals(3, args.getInt("EXTRA_I"))
        assertEquals(7, args.getInt("EXTRA_WP_ID"))
        // A non-numeric index such as x gives EXTRA_I 0, the Bundle default, and the route still
        // reaches MainActivity.
        assertEquals(0, launch(link("https://www.tips.example/tips/?program=serve&index=x"))!!
            .getBundleExtra("ktext_extra_args")!!.getInt("EXTRA_I"))
    }

    @Test
    fun contentAndReferralLinks() {
        // Without an account, referral and content links land on WelcomeActivity, the same as a
        // plain launch.
        assertEquals(WelcomeActivity::class.java.name, launch(link("https://www.tips.example/ref/abc"))!!.component!!.className)
        assertEquals(WelcomeActivity::class.java.name, launch(link("https://www.tips.example/content/1"))!!.component!!.className)
        // A link with no path, or one whose lookup fails (as with no network), still leaves the splash.
        assertEquals(WelcomeActivity::class.java.name, launch(link("https://www.tips.example/"))!!.component!!.className)
        FirebaseDynamicLinks.getInstance().nextError = java.io.IOException("offline")
        assertEquals(WelcomeActivity::class.java.name, launch(link("https://www.tips.example/ref/abc"))!!.component!!.className)
        storeAccount(false)
        // A stored account that has not reset its password sends even a referral link to
        // ChangePasswordActivity.
        assertEquals(ChangePasswordActivity::class.java.name, launch(link("https://www.tips.example/ref/abc"))!!.component!!.className)
        storeAccount(true)
        val main = launch(link("https://www.tips.example/content/1"))!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Only the content link sets IS_DEEPLINK_CONTENT; a launcher start carries no such extra
        // at all.
        assertTrue(main.getBooleanExtra("IS_DEEPLINK_CONTENT", false))
        assertFalse(launch(launcher())!!.hasExtra("IS_DEEPLINK_CONTENT"))
    }

    @Test
    fun aSecondLauncherCopyInATaskWithOtherScreensFinishes() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launcher())
        // The shadow is told before create that the splash is not its task's root, so onCreate
        // sees a second copy and must finish it.
        shadowOf(controller.get()).setIsTaskRoot(false)
        assertTrue(controller.create().get().isFinishing)
    }

    @Test
    fun mainShowsTheStoredAccountThenRefreshesItCountsLaunchesAndOpensThePopup() {
        // A real sign-up gives an account the backend knows, for which the later launch in this
        // test loads libraries.
        val created = runBlocking { (component.repositoryProvider.get() as AppRepository).signUp(SignUpRequest("cy@example.com")) }
        val account = (created as Success).value
        // A popup is attached and library cleared so the first launch has a popup to show and no
        // libraries from the stored account.
        account.popup = Popup("Go", "fine", "foot", "Head", "Sub", "Text")
        account.library = null
        sessionStore.setAccount(account)
        sessionStore.setEmail("cy@example.com")
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // After the first launch the library stays null, isFirstRefreshAPI is set and the launch
        // count reaches 1.
        assertNull(first.viewModel.libraryLiveData.value)
        assertTrue(sessionStore.prefs.get("isFirstRefreshAPI", Boolean::class.java))
        assertEquals(1, sessionStore.prefs.get("saveCountLauncherApp", Int::class.java))
        // The stored email must reach Purchases as its email attribute.
        assertEquals("cy@example.com", Purchases.sharedInstance.attributes["\$email"])
        val popup = first.supportFragmentManager.findFragmentByTag("PopupFragment") as PopupFragment
        assertEquals("Head", popup.viewBinding.tvTitleOffer.text.toString())
        assertEquals("Go", popup.viewBinding.btContinue.text.toString())
        // Pressing continue and idling must remove the popup fragment.
        popup.viewBinding.btContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(first.supportFragmentManager.findFragmentByTag("PopupFragment"))

        // With the count preset to 5, the later launch must leave it at 5 and still load all three
        // libraries.
        sessionStore.prefs.put("saveCountLauncherApp", 5)
        val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls up to 300 times, 10 ms apart, idling the main looper each time, because the
        // library list arrives after setup returns.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (later.viewModel.libraryLiveData.value != null) return@repeat
            Thread.sleep(10)
        }
        assertEquals(listOf("serve", "volley", "court"), later.viewModel.libraryLiveData.value!!.map { it.slug })
        assertEquals(5, sessionStore.prefs.get("saveCountLauncherApp", Int::class.java))
    }

    companion object {
        @ClassRule
        @JvmField
        val backend = LocalBackend()
    }
}
