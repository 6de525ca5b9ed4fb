/*
 * Wires the sheet's input and button to the sign-up view model and reacts to its result.
 * setupViews starts with the label disabled and hands the input to an InputWatcher and the label
 * to a ClickListener, both given this sheet and the binding. observeViewModel keeps the base
 * observers and then waits on pendingEvents, whose value is a login type string.
 */
package app.signup

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchBarBinding
import app.dialog.BaseBottomSheetFragment
import app.listeners.ClickListener
import app.ui.listeners.InputWatcher
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity
import com.elralor.fyb.ui.signUp.SignUpViewModel

/**
 * The e-mail sign-up sheet: a valid e-mail enables sign-up; the new account then sets its password
 * in ChangePasswordActivity.
 */
class SignUpBottomSheetFragment : BaseBottomSheetFragment<SearchBarBinding, SignUpViewModel>(SignUpViewModel::class) {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SearchBarBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding!!.apply {
            // Disabled until the InputWatcher enables it, so sign-up cannot start from an empty or
            // unchecked input.
            label.isEnabled = false
            input.addTextChangedListener(InputWatcher(this, this@SignUpBottomSheetFragment, 1))
            label.setOnClickListener(ClickListener(1000L, this@SignUpBottomSheetFragment, this, 6))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.pendingEvents.observe(this) { type ->
            val activity = requireActivity()
            // The event value is cast to String; a value of any other type throws
            // ClassCastException here.
            activity.startActivity(Intent(activity, ChangePasswordActivity::class.java).putExtra("TypeLogin", type as String))
            // The sheet's host is dismissed only after ChangePasswordActivity has been started.
            dismissHost()
        }
    }
}
