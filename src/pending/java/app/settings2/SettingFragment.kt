package app.settings2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.FragmentSettingBinding
import app.dialog.BaseDialogFragment2
import app.util.startActivity
import com.elralor.FYB.R
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.setting.SettingViewModel
import com.elralor.fyb.ui.welcome.WelcomeActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingFragment : BaseDialogFragment2<SettingViewModel>(SettingViewModel::class) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * The constructor asks the base class for SettingViewModel, so this cast matches it.
     */
    internal val settingViewModel: SettingViewModel
        get() = viewModel as SettingViewModel

    internal val mainViewModel: MainViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSettingBinding.inflate(inflater, container, false)

    override fun setupViews() = with(binding as FragmentSettingBinding) {
        // This is null when no account is stored, and then the default layout stays.
        val accountType = (viewModel as SettingViewModel).sharedPrefsRepository.getAccount()?.accountType
        // Master accounts get the developer options instead of the password change entry
        if (accountType == "master") {
            clChangePassword.isVisible = false
            clDevelop.isVisible = true
            tvDeveloper.isVisible = true
            viewDevelop.isVisible = true
        }

        // The saved state is set before the listener is attached, so restoring it neither toasts
        // nor calls setDeveloperMode.
        swDevelop.isChecked =
            (viewModel as SettingViewModel).sharedPrefsRepository.prefs.getValue("KEY_DEVELOP_MODE", Boolean::class.java)
        swDevelop.setOnCheckedChangeListener { _, isChecked ->
            activity?.toast(if (isChecked) "Development mode ON" else "Development mode OFF")
            // The mode applies at once and is then saved under the same key that is read above.
            FYB.setDeveloperMode(isChecked)
            (viewModel as SettingViewModel).sharedPrefsRepository.setValue("KEY_DEVELOP_MODE", isChecked)
        }

        tvVersion.text = String.format("%s %s", getString(R.string.fyb_version), "2.6.2")

        ivBack.onClick { dismiss() }
        tvBack.onClick { dismiss() }
        clProfile.onClick { handleProfileClick() }
        clLogOut.onClick { handleLogOutClick() }
        clReset.onClick { handleResetClick() }
        clRequest.onClick { handleRequestClick() }
        clReport.onClick { handleReportClick() }
        clChangePassword.onClick { handleChangePasswordClick() }
        clDeleteAccount.onClick { handleDeleteAccountClick() }
    }

    override fun observeViewModel() {
        // The parent's observers are registered first.
        super.observeViewModel()
        // Using viewLifecycleOwner stops events once the view is destroyed, even if the fragment
        // object lives on.
        settingViewModel.events.observe(
            viewLifecycleOwner,
            Observer { state ->
                when (state) {
                    is SettingViewModel.SettingEvent.ShowProgress -> showProgress(state.is_show)
                    is SettingViewModel.SettingEvent.Error -> handleError(state.title, state.message, state.e)
                    is SettingViewModel.SettingEvent.Navigate -> {
                    }
                    is SettingViewModel.SettingEvent.RequestSuccess -> {
                        dismiss()
                        // LiveData hands its latest value to each new observer, so clearing it
                        // here stops a later view from reacting to this event again.
                        settingViewModel.clearEvents()
                    }
                    is SettingViewModel.SettingEvent.AccountLoaded -> {
                    }
                    is SettingViewModel.SettingEvent.AccountDeleted -> {
                        dismiss()
                        // requireActivity throws if the fragment is no longer attached, and it
                        // runs after dismiss.
                        startActivity(requireActivity(), WelcomeActivity::class, null)
                    }
                    is SettingViewModel.SettingEvent.ResetTriggered -> {
                        dismiss()
                        settingViewModel.clearEvents()
                    }
                }
            })
    }

    /**
     * Opens the profile editing dialog.
     */
    private fun handleProfileClick() = safeNavigate(R.id.action_settingFragment_to_editProfileFragment, null)

    /**
     * Clears the active account details.
     */
    private fun handleLogOutClick() = launchOnIO {
        (viewModel as SettingViewModel).appRepository.setAccountValue("")
        // This block runs on the IO dispatcher, so the listener call is moved back to the main
        // thread.
        launchOnMain { listener.showMainMenu() }
    }

    /**
     * Opens the reset library dialog.
     */
    private fun handleResetClick() {
        // The text-entry layout is reused here: the field and hint are hidden and two switches are
        // shown, both on by default.
        val container =
            with(EdittextLayoutBinding.inflate(layoutInflater)) {
                layoutEditText.isVisible = false
                tvHint.isVisible = false
                swAddLib.isVisible = true
                tvAddLibrary.isVisible = true
                swAddKey.isVisible = true
                tvAddKey.isVisible = true
                swAddLib.isChecked = true
                swAddKey.isChecked = true
                tvConfirm.onClick {
                    QMUITipDialog.Builder(requireContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("en cours de réinitailisaion")
                        .create().apply { show() }
                    (viewModel as SettingViewModel).appRepository.resetLibrary(
                        addDemoLibrary = swAddLib.isChecked,
                        addDemoKey = swAddKey.isChecked,
                    )
                    // The dialog closes 500 ms after the reset call returns, so the loading tip
                    // stays up briefly.
                    runOnUI(500) {
                        dismiss()
                    }
                }
                tvCancel.onClick { dismiss() }
                this.root
            }
        DialogBuilder(requireContext())
            .setTitle("Réinitailiser ?")
            .setContextView(container)
            .show()
    }

    /**
     * Opens the request dialog.
     */
    private fun handleRequestClick() {
        val tfBinding = TableformRequestBinding.inflate(LayoutInflater.from(requireContext()))
        // These keys match the cases in the selection listener below.
        tfBinding.sbMenu.updateManually("login", "Login")
        tfBinding.sbMenu.updateManually("register", "Register")
        tfBinding.sbMenu.updateManually("other", "other")
        val sb = tfBinding.sbMenu
        val etTitle = tfBinding.edittextSubject
        val etBody = tfBinding.edittextBody





        sb.setOnSelectedListener { _, _, data ->

            val selectedSubject = sb.getDisplayText()
            // For "login" and "register" the title is filled with the shown label and the body
            // with a prompt. Any other key, including null, clears both fields.
            when (data as String?) {

                "login" -> {
                    etTitle.setText(selectedSubject)
                    etBody.setText("Please describe your problem regarding the login process.")
                }
                "register" -> {
                    etTitle.setText(selectedSubject)
                    etBody.setText("Please describe your problem regarding account registration.")
                }
                "other" -> {
                    etTitle.setText("")
                    etBody.setText("")
                }
                else -> {
                    etTitle.setText("")
                    etBody.setText("")
                }

            }

        }

        tfBinding.submit.onClick {
            // The fields are read when submit is tapped, not when the dialog opens.
            val subject = etTitle.text.toString()
            val body = etBody.text.toString()
            (viewModel as SettingViewModel).performAction {
                // The account is loaded inside the same action, before the request that uses it.
                loadAccount()
                sendRequest(
                    title = subject,
                    requestDesc = body,
                )
            }
        }

        SettingDialog(requireContext())
            .setContentView(tfBinding.root).setHasPaddings(true).show()
    }

    /**
     * Opens the report dialog.
     */
    private fun handleReportClick() {
        val tfBinding = TableformReportBinding.inflate(LayoutInflater.from(requireContext()))
        tfBinding.submit.onClick {
            val title = tfBinding.edittextTitle.text.toString()
            val content = tfBinding.edittextContent.text.toString()
            (viewModel as SettingViewModel).performAction {
                loadAccount()
                sendReport(
                    title = title,
                    content = content,
                )
            }
        }

        SettingDialog(requireContext())
            .setContentView(tfBinding.root).setHasPaddings(true).show()
    }

    /**
     * Opens the change password dialog.
     */
    private fun handleChangePasswordClick() {
        val tfBinding = TableformUserUpdatePasswordBinding.inflate(LayoutInflater.from(requireContext()))
        val etOldPassword = tfBinding.edittextOldPassword
        val etNewPassword = tfBinding.edittextNewPassword
        val etConfirmPassword = tfBinding.edittextConfirmPassword
        tfBinding.confirm.onClick {
            // The fields are trimmed, so leading or trailing spaces never reach updatePassword.
            val old = etOldPassword.text.toString().trim()
            val new = etNewPassword.text.toString().trim()
            val cfm = etConfirmPassword.text.toString().trim()
            (viewModel as SettingViewModel).performAction {
                loadAccount()
                updatePassword(old, new, cfm)
            }
        }

        SettingDialog(requireContext())
            .setContentView(tfBinding.root).setHasPaddings(true).show()
    }

    /**
     * Deletes the account after confirmation.
     */
    private fun handleDeleteAccountClick() {
        val container =
            with(EdittextLayoutBinding.inflate(layoutInflater)) {
                // This uses the same layout as reset, but with the text field shown and the
                // switches left at their layout defaults.
                layoutEditText.isVisible = true
                tvHint.isVisible = true
                tvHint.text = "Password"
                tvConfirm.onClick {
                    // The password is not trimmed, unlike the change-password fields.
                    val password = edittext.text.toString()
                    (viewModel as SettingViewModel).performAction {
                        loadAccount()
                        deleteAccount(password)
                    }
                }

                tvCancel.onClick { dismiss() }
                this.root
            }
        DialogBuilder(requireContext())
            .setTitle("Are you sure ?")
            .setContextView(container)
            .show()
    }

}
