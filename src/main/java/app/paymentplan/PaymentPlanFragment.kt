/*
 * Shows a purchase offer in a dialog and, after a purchase, updates the user's account with the
 * bought package. setupViews validates the saved account's sale-video coupon, fills the offer text
 * and wires each control to a numbered action. It then asks the purchases library for the current
 * offerings without waiting, so selectedPackage stays null until that answer arrives.
 * observeViewModel ties error and purchase events to observers. planPurchaseCoroutine refreshes
 * the account, signals the error flow, then sends the update request.
 */
package app.paymentplan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.FragmentPaymentPlanForPosterBinding
import com.elralor.fyb.model.request.UpdateUserRequest
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.BaseDialogFragment2
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaymentPlanFragment :
    BaseDialogFragment2<PaymentPlanViewModel>(PaymentPlanViewModel::class) {

    /**
     * Scoped to the hosting activity, so it is shared with that activity; it supplies the offer
     * text, the preferences repository and the flows used here.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Null until offerings arrive and a package matches; it also stays null if the offerings
     * request fails.
     */
    @JvmField
    var selectedPackage: Package? = null

    /** The progress dialog: shown while a purchase runs, dismissed when it fails. */
    fun showLoading() = showDialog()
    /**
     * Counterpart of showLoading.
     */
    fun dismissDialog() = hideDialog()

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPaymentPlanForPosterBinding =
        FragmentPaymentPlanForPosterBinding.inflate(layoutInflater, container, false)

    override fun setupViews() {
        // Without a saved account this passes null to validateCoupon.
        viewModel.validateCoupon(mainViewModel.sharedPrefsRepository.getAccount()?.saleVideo)
        with(binding as FragmentPaymentPlanForPosterBinding) {
            tvTitle.text = mainViewModel.getOfferOrDefault().title
            tvHeading.text = mainViewModel.getOfferOrDefault().heading
            tvDescription.text = mainViewModel.getOfferOrDefault().description

            // ProfileClickListener's actions: 0 and 3 back, 1 terms, 2 privacy, 4 the sale video, 5 buy the
            // selected package; the account is updated only once the purchase has an active entitlement.
            tvNoThank.setOnClickListener(ProfileClickListener(this@PaymentPlanFragment, 3))
            tvTerms.setOnClickListener(ProfileClickListener(this@PaymentPlanFragment, 1))
            tvPolicy.setOnClickListener(ProfileClickListener(this@PaymentPlanFragment, 2))
            ivBack.setOnClickListener(ProfileClickListener(this@PaymentPlanFragment, 0))
            ivWelcome.setOnClickListener(ProfileClickListener(this@PaymentPlanFragment, 4))
            btContinue.setOnClickListener(ProfileClickListener(this@PaymentPlanFragment, 5))
        }
        // The request is asynchronous; errors are ignored, so a failed request leaves no package
        // selected.
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onError(error: PurchasesError) {}

            override fun onReceived(offerings: Offerings) {
                // Remember the monthly / basic package for the continue button
                offerings.current?.availablePackages?.forEach { pack ->
                    if (pack.product.title.contains(Constants.MONTHLY, true) ||
                        pack.product.title.contains(Constants.BASIC, true)
                    ) {
                        selectedPackage = pack
                    }
                }
            }

        })
    }

    override fun observeViewModel() {
        // Keeps the base class's observers registered before adding these two.
        super.observeViewModel()
        // The sale video's image, then the purchase's success dialog.
        viewModel.errorEvents.observe(viewLifecycleOwner, ProfileObserver(this, 0))
        viewModel.purchaseEvents.observe(viewLifecycleOwner, ProfileObserver(this, 1))
        val list = mainViewModel.instructorLiveData.value
    }


    /**
     * Runs in the view's lifecycle scope, so it is cancelled once the view is destroyed. Each step
     * finishes before the next starts, so the account is refreshed before the update request is
     * built. With no saved account the customer id falls back to an empty value.
     */
    fun planPurchaseCoroutine(purchasePackage: Package) = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.refreshAccount()
        mainViewModel.errorFlow.emit(Unit)
        viewModel.updateUser(
            UpdateUserRequest(
                customerId = mainViewModel.sharedPrefsRepository.getAccount()?.customerID ?: "",
                email = mainViewModel.sharedPrefsRepository.email,
                productId = purchasePackage.product.sku,
                productTitle = purchasePackage.product.title,
            )
        )
    }
}
