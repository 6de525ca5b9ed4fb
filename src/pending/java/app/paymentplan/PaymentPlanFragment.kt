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
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import dagger.hilt.android.AndroidEntryPoint
import dialog.BaseDialogFragment
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PaymentPlanFragment :
    BaseDialogFragment<FragmentPaymentPlanForPosterBinding, PaymentPlanViewModel>(PaymentPlanViewModel::class) {

    val mainViewModel by activityViewModels<MainViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var selectedPackage: Package? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPaymentPlanForPosterBinding =
        FragmentPaymentPlanForPosterBinding.inflate(layoutInflater, container, false)

    override fun setupViews() {
        viewModel.validateCoupon(mainViewModel.sharedPrefsRepository.getAccount()?.saleVideo)
        with(binding) {
            tvTitle.text = mainViewModel.getOfferOrDefault().title
            tvHeading.text = mainViewModel.getOfferOrDefault().heading
            tvDescription.text = mainViewModel.getOfferOrDefault().description

            tvNoThank.setOnClickListener {
                dismissDialog()
            }

            tvTerms.setOnClickListener {
                onTermsClicked(requireContext())
            }

            tvPolicy.setOnClickListener {
                onPrivacyClicked(requireContext())
            }

            ivBack.setOnClickListener {
                dismissDialog()
            }

            ivWelcome.setOnClickListener {
                dismissDialog()
            }

            btContinue.setOnClickListener {
                selectedPackage?.let {
                    planPurchaseCoroutine(purchasePackage = it)
                }
            }
        }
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
        super.observeViewModel()
        viewModel.errorEvents.observe(viewLifecycleOwner) {
            if (it == UpdateUserFail()) {
                requireContext().showToast("Failed to update user, please contact support!")
            }
        }

        viewModel.purchaseEvents.observe(viewLifecycleOwner) {
            requireActivity().reopenSplashNActivity()
        }
        val list = mainViewModel.instructorLiveData.value
    }


    fun planPurchaseCoroutine(purchasePackage: Package) = viewLifecycleOwner.lifecycleScope.launch {
        viewModel.refreshAccount()
        mainViewModel.errorFlow.emit(Unit)
        viewModel.updateUser(
            UpdateUserRequest(
                customerId = mainViewModel.sharedPrefsRepository.getAccount()?.customerID ?: "",
                email = mainViewModel.sharedPrefsRepository.email,
                productId = purchasePackage.product.id,
                productTitle = purchasePackage.product.title,
            )
        )
    }
}
