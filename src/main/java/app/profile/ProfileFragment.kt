/*
 * Shows a profile dialog with the user's email and subscription plan. createBinding inflates the
 * layout, checks that each required child view is present, and wraps four of them in a
 * ProfileBinding. setupViews casts that binding back to ProfileBinding, so it relies on
 * createBinding having produced it. The email comes from SettingViewModel's sharedPrefsRepository,
 * and the account comes from the activity-scoped MainViewModel's repository.
 */
package app.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.binding.ProfileBinding
import app.dialog.BaseDialogFragment
import com.elralor.FYB.R
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.setting.SettingViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileFragment : BaseDialogFragment<SettingViewModel>(SettingViewModel::class) {

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Indexed by plan code; setupViews only ever picks index 0 or 3.
     */
    private val planNames = listOf("Free", "FYB Monthly", "FYB Yearly", "FYB Lifetime")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding {
        // attachToRoot is false, so the inflated layout root is returned unattached; the cast at
        // the return requires that root to be a ConstraintLayout.
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // Required children are checked in order; the id of the first one not found is reported
        var missingId = R.id.clEmail
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clEmail) != null) {
            missingId = R.id.clStatus
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clStatus) != null) {
                missingId = R.id.clSubscription
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clSubscription) != null) {
                    missingId = R.id.clToolbar
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clToolbar) != null) {
                        missingId = R.id.ivBack
                        // Views passed to ProfileBinding are kept in locals, while the others are
                        // only checked for presence.
                        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                        if (ivBack != null) {
                            missingId = R.id.tvBack
                            val tvBack = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvBack)
                            if (tvBack != null) {
                                missingId = R.id.tvEmail
                                val tvEmail = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvEmail)
                                if (tvEmail != null) {
                                    missingId = R.id.tvEmailTitle
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvEmailTitle) != null) {
                                        missingId = R.id.tvStatus
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStatus) != null) {
                                            missingId = R.id.tvStatusTitle
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvStatusTitle) != null) {
                                                missingId = R.id.tvSub
                                                val tvSub = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSub)
                                                if (tvSub != null) {
                                                    missingId = R.id.tvSubTitle
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSubTitle) != null) {
                                                        // Only these four children become binding fields;
                                                        // the remaining checks just guard the layout's
                                                        // shape.
                                                        return ProfileBinding(view as ConstraintLayout, ivBack, tvBack, tvEmail, tvSub)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the "package:type/entry" form; for example, if tvStatus is
        // absent, missingId holds R.id.tvStatus when the loop of checks stops.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Shadows the base property with the concrete type so its fields are reachable.
        val binding = binding as ProfileBinding
        binding.tvEmail.text = viewModel.value.sharedPrefsRepository.email
        // Both back controls route to the activity's back handling.
        binding.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.tvBack.setOnClickListener { requireActivity().onBackPressed() }
        // With no stored account, the subscription text keeps whatever the layout defines.
        val accountResponse = mainViewModel.sharedPrefsRepository.account
        accountResponse?.apply {
            // Index into planNames; accounts that are not "normal" show the lifetime plan
            var activePlanCode: Int? = null
            if (accountType != "normal") {
                activePlanCode = 3
            } else {
                // The callback writes tvSub itself instead of relying on the let below. Empty
                // active entitlements give code 0 ("Free"); any active entitlement gives 3 ("FYB
                // Lifetime").
                Purchases.sharedInstance.getCustomerInfoWith { customerInfo ->
                    activePlanCode = if (customerInfo.entitlements.active.isEmpty()) 0 else 3
                    binding.tvSub.text = planNames[activePlanCode ?: 0]
                }
            }
            // Runs only when a code has been set; for a non-"normal" account it is 3, so tvSub
            // shows "FYB Lifetime".
            activePlanCode?.let { planCode ->
                binding.tvSub.text = planNames[planCode]
            }

        }

    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
