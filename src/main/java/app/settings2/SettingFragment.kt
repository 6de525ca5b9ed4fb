package app.settings2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding.FragmentSettingBinding
import app.dialog.BaseDialogFragment2
import app.library.ui.LiveDataObserver
import com.elralor.FYB.R
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.setting.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingFragment : BaseDialogFragment2<SettingViewModel>(SettingViewModel::class) {

    companion object {
        const val DEFAULT_MODE = 0

        /** The fragment's view model, for the reset task, which is Java. */
        @JvmStatic
        fun settingViewModelOf(fragment: SettingFragment) = fragment.settingViewModel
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
        // nor saves it again.
        swDevelop.isChecked =
            (viewModel as SettingViewModel).sharedPrefsRepository.prefs.getValue("KEY_DEVELOP_MODE", Boolean::class.java)
        swDevelop.setOnCheckedChangeListener { _, isChecked ->
            activity?.toast(if (isChecked) "Development mode ON" else "Development mode OFF")
            // The mode is saved under the same key that is read above.
            (viewModel as SettingViewModel).sharedPrefsRepository.prefs.put("KEY_DEVELOP_MODE", isChecked)
        }

        tvVersion.text = String.format("%s %s", getString(R.string.fyb_version), "2.6.2")

        // Each row's action is SettingsClickListener's: 0 and 1 back, 2 profile, 3 log out, 4 reset,
        // 5 feature request, 6 bug report, 7 change password, 8 delete account.
        ivBack.setOnClickListener(SettingsClickListener(this@SettingFragment, 0))
        tvBack.setOnClickListener(SettingsClickListener(this@SettingFragment, 1))
        clProfile.setOnClickListener(SettingsClickListener(this@SettingFragment, 2))
        clLogOut.setOnClickListener(SettingsClickListener(this@SettingFragment, 3))
        clReset.setOnClickListener(SettingsClickListener(this@SettingFragment, 4))
        clRequest.setOnClickListener(SettingsClickListener(this@SettingFragment, 5))
        clReport.setOnClickListener(SettingsClickListener(this@SettingFragment, 6))
        clChangePassword.setOnClickListener(SettingsClickListener(this@SettingFragment, 7))
        clDeleteAccount.setOnClickListener(SettingsClickListener(this@SettingFragment, 8))
    }

    override fun observeViewModel() {
        // The parent's observers are registered first.
        super.observeViewModel()
        // Using viewLifecycleOwner stops events once the view is destroyed, even if the fragment
        // object lives on. The account's deletion shows its dialog, whose button opens the welcome screen.
        settingViewModel.events.observe(viewLifecycleOwner, LiveDataObserver(this, 4))
    }
}

/** A short toast of the text. */
private fun Context.toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
