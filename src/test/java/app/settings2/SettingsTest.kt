package app.settings2

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.binding.FragmentSettingBinding
import app.binding.ProfileBinding
import app.di.SingletonComponentImpl
import app.di.SingletonProvider
import app.listeners.ChangePasswordFragment
import app.profile.ProfileFragment
import app.repository.AppRepository
import app.repository.SessionStore
import app.util.addFragment
import backend.BackendServer
import com.elralor.FYB.R
import com.elralor.fyb.app.App
import com.elralor.fyb.data.local.db.AppDatabase
import com.elralor.fyb.model.entity.LibraryInfo
import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.ui.MainActivity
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
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen's rows and their confirms, and the profile it opens, against the backend
 * stand-in and the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var activity: MainActivity
    private lateinit var settings: SettingFragment
    private val component get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonComponentImpl
    private val repository get() = component.repositoryProvider.get() as AppRepository
    private val sessionStore get() = component.sharedPrefsRepositoryProvider.get() as SessionStore
    private val libraryDao get() = component.libraryInfoDaoProvider.get() as LibraryInfoDao
    private val binding get() = settings.binding as FragmentSettingBinding

    @Before
    fun signUpAndOpenSettings() {
        val email = "sam${++users}@example.com"
        runBlocking { sessionStore.setAccount((repository.signUp(SignUpRequest(email)) as Success).value) }
        sessionStore.setEmail(email)
        runBlocking(Dispatchers.IO) { libraryDao.insert(LibraryInfo("serve", 4, emptyList())) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settings = SettingFragment()
        addFragment(activity, settings, 0, 28)
        idle()
    }

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun View.tap() {
        performClick()
        idle()
    }

    private fun libraries() = runBlocking(Dispatchers.IO) { repository.getLibraryInfo("serve") }

    /** The confirm dialog that the row opened: its title, then a tap on the given button. */
    private fun confirm(button: Int): String {
        val dialog = activity.supportFragmentManager.findFragmentByTag("AlertDialogFragment") as DialogFragment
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
        idleUntil { libraries() == null }
        assertEquals(null, sessionStore.account)
        var started: android.content.Intent? = null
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
        val customerID = sessionStore.account!!.customerID
        binding.clDeleteAccount.tap()
        assertEquals("Delete account", confirm(R.id.btnPositive))
        idleUntil { sessionStore.account == null }
        assertTrue(runBlocking { repository.getAccount() } is Failure)
        assertTrue(settings.settingViewModel.events.value == true)
        assertFalse(customerID.isNullOrEmpty())
    }

    @Test
    fun cancelledConfirmChangesNothing() {
        binding.clDeleteAccount.tap()
        confirm(R.id.btnNegative)
        binding.clLogOut.tap()
        confirm(R.id.btnNegative)
        assertNotNull(sessionStore.account)
        assertNotNull(libraries())
        assertTrue(runBlocking { repository.getAccount() } is Success)
    }

    @Test
    fun changePasswordOpensItsSheet() {
        binding.clChangePassword.tap()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ChangePasswordFragment") is ChangePasswordFragment)
    }

    @Test
    fun featureRequestAndBugReportLinksAndBack() {
        binding.clRequest.tap()
        assertEquals("https://www.app-site.example/feature-request/", shadowOf(activity).nextStartedActivity.dataString)
        binding.clReport.tap()
        assertEquals("https://www.app-site.example/report-a-bug/", shadowOf(activity).nextStartedActivity.dataString)
        binding.ivBack.tap()
        assertFalse(settings.isAdded)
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
