/*
 * Robolectric tests for the account screens against the local backend server, which the class rule
 * starts once for the whole class. Each test builds its activities with Robolectric, taps their
 * views, and waits with waitFor while requests run on other threads. The next screen is read from
 * the started intents, which are consumed as they are read. Results are checked on the session
 * store taken from the app's component, and closeDatabase clears the static database after each
 * test. The longest test chains the screens in order: sign up, set a password, log out and log in
 * again, each screen built from the intent the previous one started.
 */
package com.elralor.fyb.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import alertdialog.AlertDialogHelper
import app.binding.EditFormBinding
import app.binding.FragmentSettingBinding
import app.settings2.SettingFragment
import com.elralor.FYB.databinding.ActivityChangePasswordBinding
import app.di.SingletonComponentImpl
import app.repository.SessionStore
import app.ui.listeners.LoginBottomSheet
import backend.LocalBackend
import com.elralor.FYB.R
import com.elralor.fyb.app.App
import com.elralor.fyb.data.local.db.AppDatabase
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity
import com.elralor.fyb.ui.home.HomeFragment
import com.elralor.fyb.ui.signIn.SignInActivity
import com.elralor.fyb.ui.signInWithEmail.SignInWithEmailActivity
import com.elralor.fyb.ui.signUp.SignUpActivity
import com.elralor.fyb.ui.welcome.WelcomeActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetBehavior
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
import java.time.Duration

/**
 * The account jobs through the screens, against the backend stand-in on localhost.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val sessionStore
        get() = ((RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonComponentImpl)
            .sharedPrefsRepositoryProvider.get() as SessionStore

    @After
    fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /** Runs the main looper, its clock moving on, until the condition holds, while the requests run on their threads. */
    private fun waitFor(condition: () -> Boolean) {
        // There are up to 500 rounds, each moving the looper clock by 10 ms and sleeping 10 ms of
        // real time, so about 5 seconds of each before timing out.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Each call removes the next started intent from the shadow, so a second call returns the one
     * after it, or null if there is none.
     */
    private fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun googleSignInCreatesTheUserAndOpensMain() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.binding.secondaryButton.performClick()
        val picker = shadowOf(welcome).nextStartedActivityForResult
        // This call also consumes the picker's intent, so the later wait sees only the next start.
        assertEquals(picker.intent, nextStarted(welcome))
        val account = GoogleSignInAccount.createDefault()
        shadowOf(welcome).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        var main: Intent? = null
        waitFor { nextStarted(welcome)?.also { main = it } != null }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertEquals("normal", sessionStore.account!!.accountType)
        assertEquals(account.email.orEmpty(), sessionStore.email)
    }

    @Test
    fun signInWithEmailOpensWelcomeLoginAndSignUp() {
        val screen = Robolectric.buildActivity(SignInWithEmailActivity::class.java).setup().get()
        screen.binding.firstImage.performClick()
        assertEquals(WelcomeActivity::class.java.name, nextStarted(screen)!!.component!!.className)
        screen.binding.primaryButton.performClick()
        assertEquals(SignInActivity::class.java.name, nextStarted(screen)!!.component!!.className)
        screen.binding.secondaryButton.performClick()
        assertEquals(SignUpActivity::class.java.name, nextStarted(screen)!!.component!!.className)
    }

    /**
     * The SignInActivity is built from the given intent, or without one, and the looper is idled
     * so that its login sheet is added as the first fragment.
     */
    private fun loginSheet(intent: Intent? = null): Pair<SignInActivity, EditFormBinding> {
        val host = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.fragments.first() as LoginBottomSheet
        return host to sheet.binding!!
    }

    @Test
    fun signUpWithEmailThenSetThePasswordLogOutAndLogInAgain() {
        val host = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = (host.supportFragmentManager.fragments.first() as app.signup.SignUpBottomSheetFragment).binding!!
        form.input.setText("not an e-mail")
        // An input that is not an e-mail keeps the submit label disabled, and a valid address
        // enables it.
        assertFalse(form.label.isEnabled)
        form.input.setText("bea@example.com")
        assertTrue(form.label.isEnabled)
        form.label.performClick()
        var next: Intent? = null
        waitFor { nextStarted(host)?.also { next = it } != null }
        assertEquals(ChangePasswordActivity::class.java.name, next!!.component!!.className)
        // A new sign-up goes on to the password screen marked "new" and finishes its own activity.
        assertEquals("new", next!!.getStringExtra("TypeLogin"))
        assertTrue(host.isFinishing)

        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, next).setup().get()
        val binding: ActivityChangePasswordBinding = change.binding
        assertEquals(change.getString(R.string.please_set_an_account_password_to_enable_you), binding.tvDescription.text.toString())
        // Before anything is typed the button is off, and a tap on it sends nothing.
        assertEquals(0.5f, binding.btChangePassword.alpha)
        // Raw down and up touch events go through the button's own touch handling, unlike
        // performClick, so the disabled button must not start a request; loading therefore stays
        // null.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            binding.btChangePassword.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(change.viewModel.loading.value)
        binding.etPassword.setText("secret12")
        // The repeat has 7 characters against the 8 typed first, so the button stays disabled,
        // shows the at-least-8-characters hint and hides the match icon.
        binding.etRePassword.setText("secret1")
        assertFalse(binding.btChangePassword.isEnabled)
        assertEquals(change.getString(R.string.enter_at_least_8_characters), binding.btChangePassword.text.toString())
        assertEquals(View.INVISIBLE, binding.ivPassword.visibility)
        binding.etRePassword.setText("secret12")
        assertTrue(binding.btChangePassword.isEnabled)
        binding.btChangePassword.performClick()
        // When the password is accepted, an alert reports the update, the stored account gets
        // hasResetPassword true, and its positive button opens MainActivity.
        waitFor { change.supportFragmentManager.findFragmentByTag("AlertDialogFragment") != null }
        val alert = change.supportFragmentManager.findFragmentByTag("AlertDialogFragment")!!
        assertEquals(change.getString(R.string.password_updated), alert.requireView().findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals(true, sessionStore.account!!.hasResetPassword)
        alert.requireView().findViewById<View>(R.id.btnPositive).performClick()
        val home = nextStarted(change)!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)

        // Log out from the settings that home opens.
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        // The HomeFragment's binding appears only after its view is created, so the test waits for
        // it before tapping settings.
        waitFor { main.supportFragmentManager.fragments.any { it is HomeFragment && it.viewBinding != null } }
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().viewBinding!!.ivSetting.performClick()
        waitFor { main.supportFragmentManager.fragments.lastOrNull() is SettingFragment }
        ((main.supportFragmentManager.fragments.last() as SettingFragment).binding as FragmentSettingBinding).clLogOut.performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag("AlertDialogFragment") != null }
        // Confirming the log-out alert clears the stored account and starts the welcome screen.
        main.supportFragmentManager.findFragmentByTag("AlertDialogFragment")!!.requireView().findViewById<View>(R.id.btnPositive).performClick()
        var welcome: Intent? = null
        waitFor { nextStarted(main)?.also { welcome = it } != null }
        assertEquals(WelcomeActivity::class.java.name, welcome!!.component!!.className)
        assertNull(sessionStore.account)

        // Log in again by e-mail, from the welcome screen.
        val again = Robolectric.buildActivity(WelcomeActivity::class.java, welcome).setup().get()
        // Welcome's primary button leads to the e-mail screen, and that screen's primary button
        // leads to the login sheet, each screen built from the intent before it.
        again.binding.primaryButton.performClick()
        val withEmail = Robolectric.buildActivity(SignInWithEmailActivity::class.java, nextStarted(again)).setup().get()
        withEmail.binding.primaryButton.performClick()
        val (login, sheet) = loginSheet(nextStarted(withEmail))
        sheet.emailInput.setText("bea@example.com")
        // A 4-character password keeps the login title disabled, and the 8-character password set
        // earlier enables it and logs the same account back in.
        sheet.passwordInput.setText("1234")
        assertFalse(sheet.titleText.isEnabled)
        sheet.passwordInput.setText("secret12")
        assertTrue(sheet.titleText.isEnabled)
        sheet.titleText.performClick()
        var afterLogin: Intent? = null
        // A successful login starts MainActivity and stores the e-mail in the session store.
        waitFor { nextStarted(login)?.also { afterLogin = it } != null }
        assertEquals(MainActivity::class.java.name, afterLogin!!.component!!.className)
        assertEquals("bea@example.com", sessionStore.email)
    }

    @Test
    fun aLoginSheetLetGoSettlesAndIsDismissedWithItsHost() {
        val (login, form) = loginSheet()
        val sheet = login.supportFragmentManager.fragments.first() as LoginBottomSheet
        // The behavior belongs to the view that holds the form's root, which is why it is read
        // from the root's parent.
        val behavior = BottomSheetBehavior.from(form.root.parent as View)
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        assertEquals(BottomSheetBehavior.STATE_SETTLING, behavior.state)
        assertTrue(login.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun loginErrorsAreShown() {
        val (login, sheet) = loginSheet()
        sheet.emailInput.setText("nobody@example.com")
        sheet.passwordInput.setText("whatever1")
        sheet.titleText.performClick()
        waitFor { login.supportFragmentManager.findFragmentByTag("AlertDialogFragment") != null }
        val alert = login.supportFragmentManager.findFragmentByTag("AlertDialogFragment")!!.requireView()
        assertEquals("Login Unsuccessful", alert.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("The e-mail or the password is wrong.", alert.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("Try Again", alert.findViewById<TextView>(R.id.btnPositive).text.toString())
    }

    @Test
    fun alertShowsItsTextsAndItsButtonCallsTheListener() {
        val activity = Robolectric.buildActivity(SignInWithEmailActivity::class.java).setup().get()
        var clicked = 0
        // The third argument is empty, and the positive button then shows the app's OK string.
        AlertDialogHelper(activity).showAlert("Title", "Message", "", { clicked++ })
        shadowOf(Looper.getMainLooper()).idle()
        val alert = activity.supportFragmentManager.findFragmentByTag("AlertDialogFragment")!!.requireView()
        assertEquals("Title", alert.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.VISIBLE, alert.findViewById<View>(R.id.tvTitle).visibility)
        assertEquals("Message", alert.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals(activity.getString(R.string.ok), alert.findViewById<TextView>(R.id.btnPositive).text.toString())
        alert.findViewById<View>(R.id.btnPositive).performClick()
        assertEquals(1, clicked)
    }

    /**
     * The class rule starts one server before the first test and stops it after the last, with the
     * backend setting pointing at it in between. Accounts created in one test therefore remain on
     * the server for the tests after it.
     */
    companion object {
        @ClassRule
        @JvmField
        val backend = LocalBackend()
    }
}
