/*
 * Drives SettingFragment under Robolectric: each test starts with one stored library row and the
 * fragment added to the activity, then taps rows and answers the confirm dialog found by its
 * fragment tag. Effects are checked in three places: the session store, the library rows read back
 * through the repository, and the server account from repository.getAccount. Work started by a tap
 * finishes after the tap returns, so results are awaited with idleUntil, and screen changes are
 * read from the next started activity or the fragment manager.
 */
package app.settings2

import alertdialog.AppDialog
import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding.FragmentBottomSheetChangePasswordBinding
import app.binding.FragmentSettingBinding
import app.binding.ProfileBinding
import app.listeners.ChangePasswordFragment
import app.paymentplan.ScreenTestBase
import app.profile.ProfileFragment
import app.util.addFragment
import com.elralor.FYB.R
import com.elralor.fyb.model.entity.LibraryInfo
import com.elralor.fyb.ui.welcome.WelcomeActivity
import com.elralor.fyb.utils.Failure
import com.elralor.fyb.utils.Success
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.billing
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.purchasePackageWith
import database.LibraryInfoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The settings screen's rows and their confirms, and the profile it opens, against the backend
 * stand-in and the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : ScreenTestBase() {
    private lateinit var settings: SettingFragment
    /**
     * Both are getters rather than stored values, so they resolve at each use; binding needs
     * settings to be assigned first.
     */
    private val libraryDao get() = component.libraryInfoDaoProvider.get() as LibraryInfoDao
    private val binding get() = settings.binding as FragmentSettingBinding

    @Before
    fun openSettings() {
        // Seeds one library row under the key that libraries() reads, so the clearing tests have
        // something to clear and the cancel test has something to keep.
        runBlocking(Dispatchers.IO) { libraryDao.insert(LibraryInfo("serve", 4, emptyList())) }
        settings = SettingFragment()
        addFragment(activity, settings, 0, 28)
        idle()
    }

    /**
     * Runs the repository read on the IO dispatcher and blocks until it returns; the tests treat
     * null as no library info stored under that key.
     */
    private fun libraries() = runBlocking(Dispatchers.IO) { repository.getLibraryInfo("serve") }

    /** The confirm dialog that the row opened: its title, then a tap on the given button. */
    private fun confirm(button: Int): String {
        val dialog = activity.supportFragmentManager.findFragmentByTag("AlertDialogFragment") as DialogFragment
        // The title is read before the tap because the tap can dismiss the dialog and take its
        // view away.
        val title = dialog.requireView().findViewById<android.widget.TextView>(R.id.tvTitle).text.toString()
        dialog.requireView().findViewById<View>(button).tap()
        return title
    }

    @Test
    fun profileShowsTheEmailAndThePlan() {
        binding.clProfile.tap()
        var profile = activity.supportFragmentManager.findFragmentById(R.id.container) as ProfileFragment
        assertEquals(sessionStore.email, (profile.binding as ProfileBinding).tvEmail.text.toString())
        assertEquals("Free", (profile.binding as ProfileBinding).tvSub.text.toString())

        (profile.binding as ProfileBinding).ivBack.tap()
        val purchases = Purchases.sharedInstance
        purchases.logInWith(sessionStore.account!!.customerID!!, {}) { _, _ -> }
        // payNextPurchase is called before buying the first package of the current offering so
        // that this purchase goes through; reopening the profile must then show the paid plan
        // instead of Free.
        purchases.billing.payNextPurchase()
        purchases.purchasePackageWith(activity, purchases.billing.offerings.current!!.availablePackages.first(), { _, _ -> }) { _, _ -> }
        idle()
        binding.clProfile.tap()
        profile = activity.supportFragmentManager.findFragmentById(R.id.container) as ProfileFragment
        assertEquals("FYB Lifetime", (profile.binding as ProfileBinding).tvSub.text.toString())
    }

    @Test
    fun logOutClearsTheSessionAndTheLibraries() {
        binding.clLogOut.tap()
        assertEquals("Log out", confirm(R.id.btnPositive))
        // Clearing finishes after the confirm, so the test waits for the stored libraries to
        // disappear before checking that the session account was dropped.
        idleUntil { libraries() == null }
        assertEquals(null, sessionStore.account)
        var started: android.content.Intent? = null
        // The welcome screen is launched after the tap has returned, so started activities are
        // polled until one appears.
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(WelcomeActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun resetClearsTheLibrariesAndKeepsTheAccount() {
        binding.clReset.tap()
        assertEquals("Reset the libraries?", confirm(R.id.btnPositive))
        idleUntil { libraries() == null }
        assertNotNull(sessionStore.account)
    }

    @Test
    fun deleteAccountDeletesItOnTheServerAndClearsTheSession() {
        // Read before the delete, since the session no longer holds the account afterwards.
        val customerID = sessionStore.account!!.customerID
        binding.clDeleteAccount.tap()
        assertEquals("Delete account", confirm(R.id.btnPositive))
        idleUntil { sessionStore.account == null }
        // A Failure from getAccount shows the server no longer has the account, while the
        // non-empty ID shows there was one to delete.
        assertTrue(runBlocking { repository.getAccount() } is Failure)
        assertFalse(customerID.isNullOrEmpty())
        val done = activity.supportFragmentManager.findFragmentByTag("AlertDialogFragment") as DialogFragment
        // After deletion a second AlertDialogFragment appears; its title comes from the
        // TITLE_EXTRA argument, and its positive button leads on to the welcome screen.
        assertEquals(activity.getString(R.string.deletion_complete), done.requireArguments().getString("TITLE_EXTRA"))
        done.requireView().findViewById<View>(R.id.btnPositive).tap()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(WelcomeActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun cancelledConfirmChangesNothing() {
        binding.clDeleteAccount.tap()
        // The negative button closes each confirm without acting, so the session account, the
        // libraries and the server account must all be as they were after setup.
        confirm(R.id.btnNegative)
        binding.clLogOut.tap()
        confirm(R.id.btnNegative)
        assertNotNull(sessionStore.account)
        assertNotNull(libraries())
        assertTrue(runBlocking { repository.getAccount() } is Success)
    }

    @Test
    fun aConfirmShowsItsTitleInABoxOverTheScreen() {
        binding.clLogOut.tap()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AlertDialogFragment") as DialogFragment
        val title = dialog.requireView().findViewById<View>(R.id.tvTitle)
        assertTrue(title.isShown)
        // The title's container being shorter than the dialog's root view shows the title sits in
        // a box rather than filling the whole dialog.
        assertTrue((title.parent as View).height < dialog.requireView().height)
    }

    @Test
    fun changePasswordInItsSheet_keepsMainOpenWithItsProgressAndShowsTheResult() {
        // Sets up the server side so that password1 is the current password typed into the sheet
        // below.
        runBlocking { repository.signUp(sessionStore.email!!, "", "password1", "update") }
        binding.clChangePassword.tap()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ChangePasswordFragment") as ChangePasswordFragment
        // The progress may be shown and taken away within the click when the answer comes at once.
        val progressShows = ShadowDialog.getShownDialogs().filterIsInstance<AppDialog>().size
        (sheet.binding as FragmentBottomSheetChangePasswordBinding).apply {
            etCurrentPassword.setText("password1")
            etPassword.setText("password2")
            etRePassword.setText("password2")
            btChangePassword.performClick()
        }
        // Any rise in the count shows a progress dialog was shown during the click, even if it was
        // already dismissed.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<AppDialog>().size > progressShows)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AlertDialogFragment") != null }
        assertFalse(activity.isFinishing)
        // The result dialog must arrive with the activity still running and with no progress
        // dialog left showing.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<AppDialog>().none { it.isShowing })
        assertEquals("Success", confirm(R.id.btnPositive))
        // A change starting from password2 succeeding shows the new password was stored on the
        // server.
        assertTrue(runBlocking { repository.signUp(sessionStore.email!!, "password2", "password3", "update") } is Success)
    }

    @Test
    fun featureRequestAndBugReportLinksAndBack() {
        binding.clRequest.tap()
        // Each link row starts an activity whose data is its page address; the test reads the next
        // started intent right after each tap.
        assertEquals("https://www.app-site.example/feature-request/", shadowOf(activity).nextStartedActivity.dataString)
        binding.clReport.tap()
        assertEquals("https://www.app-site.example/report-a-bug/", shadowOf(activity).nextStartedActivity.dataString)
        binding.ivBack.tap()
        assertFalse(settings.isAdded)
    }


}
