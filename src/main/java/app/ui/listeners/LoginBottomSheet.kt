/*
 * A login bottom sheet that enables its login button only when the e-mail field holds a valid
 * address and the password is long enough. It hands clicks, touches and view-model events to
 * listener objects, each built with the sheet and an integer selector. After login it opens either
 * the change-password screen or the main screen, depending on the stored account.
 */
package app.ui.listeners

import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.dialog.BaseBottomSheetFragment
import com.elralor.fyb.model.response.AccountResponse
import com.elralor.fyb.ui.MainActivity
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity
import com.elralor.fyb.ui.signUp.SignUpViewModel
import common.isTrue
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EditFormBinding
import app.listeners.ClickListener
import app.listeners.HideKeyboardTouchListener
import app.listeners.PasswordToggleTouchListener
import app.listeners.ResponseObserver
import helpers.orZero
import utils.AppUtils

@AndroidEntryPoint
class LoginBottomSheet : BaseBottomSheetFragment<EditFormBinding, SignUpViewModel>(
    SignUpViewModel::class
) {
    companion object {
        const val defaultValue: Int = 0

        /** The sheet's own steps, as the Java listeners call them. */
        @JvmStatic
        fun navigateAfterLogin(sheet: LoginBottomSheet) = sheet.navigateAfterLogin()

        @JvmStatic
        fun updateLoginButtonState(sheet: LoginBottomSheet) = sheet.updateLoginButtonState()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EditFormBinding =
        EditFormBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Runs while the binding exists, so every binding!! here assumes the view is still
        // inflated.
        binding!!.apply {
            // Walks the root and all of its descendants, so every text watcher and listener set
            // below sits on views already covered by that walk.
            root.hideKeyboardOnOutsideTouch()
            etEmail.doAfterTextChanged {
                updateLoginButtonState()
            }
            etPassword.doAfterTextChanged {
                updateLoginButtonState()
            }

            btLogin.setOnClickListener(ClickListener(1000L, this@LoginBottomSheet, this, 4))

            hintText.setOnClickListener(LinkClickListener(this@LoginBottomSheet, 0))
            subtitleText.setOnClickListener(LinkClickListener(this@LoginBottomSheet, 1))

            ivPassword.setOnTouchListener(PasswordToggleTouchListener(this, 2))
        }
    }

    override fun observeViewModel() {
        viewModel.apply {
            pendingEvents.observe(this@LoginBottomSheet, ResponseObserver(this@LoginBottomSheet, this, 2))
            // Loading and error state share one observer class, told apart only by selector 0 or
            // 1.
            loading.observe(this@LoginBottomSheet, LoginResultObserver(this@LoginBottomSheet, 0))
            error.observe(this@LoginBottomSheet, LoginResultObserver(this@LoginBottomSheet, 1))
        }
    }

    fun navigateAfterLogin() {
        val account: AccountResponse? = sharedPrefsRepository.getAccount()
        // hasResetPassword is set once the account has a password; the splash routes it the same way.
        if (!account?.hasResetPassword.isTrue())
            activity?.let { AppUtils.launchActivity(it, ChangePasswordActivity::class, null) }
        else
            activity?.let { AppUtils.launchActivity(it, MainActivity::class, null) }
    }

    // The login button is enabled for a valid e-mail address and a password of at least 5 characters
    fun updateLoginButtonState() {
        binding!!.btLogin.isEnabled = Patterns.EMAIL_ADDRESS.matcher(binding!!.etEmail.text?.trim().toString()).matches() &&
                binding!!.etPassword.text?.length.orZero() >= 5
    }

    // Sets the shared touch listener on every non-input view except the password toggle, children included
    fun View.hideKeyboardOnOutsideTouch() {
        // Non-EditText views and non-focusable EditTexts get the listener; focusable inputs keep
        // their own touch handling.
        if (this !is EditText || !this.isFocusable) {
            if (this != binding!!.ivPassword) {
                this.setOnTouchListener(HideKeyboardTouchListener)
            }
        }
        // Recursion descends depth-first, so views nested at any depth are covered.
        if (this is ViewGroup) {
            for (i in 0 until this.childCount) {
                val child = this.getChildAt(i)
                child.hideKeyboardOnOutsideTouch()
            }
        }
    }
}
