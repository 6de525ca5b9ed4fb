/*
 * Drives a change-password screen that keeps its submit button locked until both password fields
 * hold the same text of at least 8 characters. setupViews wires shared listener classes to the
 * fields, icons and button, and the companion's updateSubmitButton re-reads both fields each time
 * it is called. setupKeyBoard walks the view tree so taps outside input fields hide the keyboard.
 * Server responses arrive through the SignUpViewModel's pendingEvents, which are handed to a
 * ResponseObserver.
 */
package com.elralor.fyb.ui.changePassword

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.listeners.ClickListener
import app.listeners.HideKeyboardTouchListener
import app.listeners.PasswordToggleTouchListener
import app.listeners.PasswordVisibilityWatcher
import app.listeners.ResponseObserver
import app.ui.viewmodel.BaseActivity
import app.utils.BrowserHelper
import com.elralor.FYB.R
import com.elralor.FYB.databinding.ActivityChangePasswordBinding
import com.elralor.fyb.ui.signUp.SignUpViewModel

class ChangePasswordActivity :
    BaseActivity<SignUpViewModel, ActivityChangePasswordBinding>(SignUpViewModel::class, 1) {
    companion object {
        // Enables the submit button only when both passwords have at least 8 characters and match.
        @JvmStatic
        fun updateSubmitButton(activity: ChangePasswordActivity) {
            val binding = activity.binding
            val password = binding.etPassword.text.toString()
            val confirmPassword = binding.etRePassword.text.toString()
            if (password.length >= 8 && confirmPassword.length >= 8 && password == confirmPassword) {
                binding.btChangePassword.alpha = 1.0f
                binding.btChangePassword.isEnabled = true
                binding.btChangePassword.text = activity.getString(R.string.submit)
            } else {
                // Both failure cases land here: "abcdefg" with "abcdefg" (7 characters each) and
                // "abcdefgh" with "abcdefgx" (8 each but different) both dim the button, disable
                // it and show the length hint as its label.
                binding.btChangePassword.alpha = 0.5f
                binding.btChangePassword.isEnabled = false
                binding.btChangePassword.text = activity.getString(R.string.enter_at_least_8_characters)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater) =
        ActivityChangePasswordBinding.inflate(inflater)

    override fun setupViews() {
        // A missing extra gives null, which never equals "new", so the layout's default
        // description stays.
        if (intent.getStringExtra("TypeLogin") == "new") {
            binding.tvDescription.text =
                getString(R.string.please_set_an_account_password_to_enable_you)
        }
        BrowserHelper.applySystemBarColor(this@ChangePasswordActivity, R.color.color_footer)
        // This must run before the touch listeners below, because setOnTouchListener keeps only
        // one listener per view and the later calls replace the keyboard-hiding listener on
        // ivPassword and ivRePassword.
        setupKeyBoard(binding.root)
        binding.apply {
            // The same listener classes serve both fields and are told apart by their last
            // argument.
            etPassword.addTextChangedListener(PasswordVisibilityWatcher(this@ChangePasswordActivity, this, 0))
            etRePassword.addTextChangedListener(PasswordVisibilityWatcher(this@ChangePasswordActivity, this, 1))
            btChangePassword.setOnClickListener(ClickListener(1000L, this@ChangePasswordActivity, this, 0))
            ivPassword.setOnTouchListener(PasswordToggleTouchListener(this, 0))
            ivRePassword.setOnTouchListener(PasswordToggleTouchListener(this, 1))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        (viewModel as SignUpViewModel).pendingEvents.observe(
            this@ChangePasswordActivity,
            ResponseObserver(this@ChangePasswordActivity, viewModel as SignUpViewModel, 0)
        )
    }

    // Hides the keyboard when touching outside the editable fields, recursing into child views.
    fun setupKeyBoard(view: View) {
        if ((view !is EditText || !view.isFocusable) && (view != binding.ivPassword || view != binding.ivRePassword)) {
            view.setOnTouchListener(HideKeyboardTouchListener)
        }
        // The recursion reaches every descendant, so each nested layout is handled as well as the
        // root.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupKeyBoard(innerView)
            }
        }
    }

}
