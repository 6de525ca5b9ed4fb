package app.paymentplan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.elralor.FYB.R
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import app.ui.instructor.BaseFragment
import app.binding.PaywallLayoutBinding
import java.util.Locale

class PaymentPlanFragment3 :
    BaseFragment<PaywallLayoutBinding, PaymentPlanViewModel>(
        PaymentPlanViewModel::class, 1
    ) {

    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * The binding is released when the view goes away, before the base class tears down, so it is
     * not held past the view.
     */
    override fun onDestroyView() {
        clearBinding()
        super.onDestroyView()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup) =
        PaywallLayoutBinding.inflate(inflater, viewGroup, false)

    override fun setupViews() {

        // The yearly plan starts selected; each click listener below keeps exactly one of the two
        // plans selected.
        with(binding) {
            llYearly.isSelected = true
            llMonthly.isSelected = false
        }

        with(binding.llYearly) {
            setOnClickListener {
                binding.llYearly.isSelected = true
                binding.llMonthly.isSelected = false
            }
        }

        with(binding.llMonthly) {
            setOnClickListener {
                binding.llYearly.isSelected = false
                binding.llMonthly.isSelected = true
            }
        }

        with(binding.tvTerms) {
            setOnClickListener {
               openSubscriptionInfoDialog(InfoType.TERMS)
            }
        }

        with(binding.tvPolicy) {
            setOnClickListener {
                openSubscriptionInfoDialog(InfoType.PRIVACY)
            }
        }

        with(binding.btContinue) {
            setOnClickListener {
                purchase()
            }
        }

        // Date the free trial ends; its month text and day number go into the notice
        val endDate = jf.a_2().d()
        val launchOffer = binding.tvTrial
        // The text reads "Includes 7-day free trial. Cancel before ", then the month text, a
        // space, the day number, then " and nothing will be billed".
        val builder = StringBuilder("Includes 7-day free trial. Cancel before ")
        // The month text uses Locale.UK, whatever the device locale is.
        builder.append(endDate.F.Z().g(endDate.E, Locale.UK)).append(' ')
            .append(endDate.F.q().b(endDate.E)).append(" and nothing will be billed")
        launchOffer.text = builder.toString()

        // Either callback only sets the yearly price text; the monthly row gets no price here.
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onError(error: PurchasesError) {
                val item: Offering? = null
                binding.apply {
                    tvPriceYear.text = "${item?.annual?.product?.price?.formatted}/YEAR"
                }
            }

            override fun onReceived(offerings: Offerings) {
                // There may be no current offering, so every step to the price is a null-safe
                // call.
                val item = offerings.current
                binding.apply {
                    tvPriceYear.text = "${item?.annual?.product?.price?.formatted}/YEAR*"
                }
            }
        })
    }

    override fun observeData() {
        super.observeData()
        viewModel.apply {
            // Tied to the view lifecycle, so events stop when the view is destroyed.
            purchaseEvents.observe(viewLifecycleOwner) {
                when (val err = it) {
                    is PurchaseError.AlreadyProcessed -> {
                       openAlert(AlertType.ALREADY_PROCESSING)
                    }
                    is PurchaseError.AlreadySubscribed -> {
                        // The message is shown before leaving, since an existing subscription
                        // still counts as done.
                        showToast(err.error)
                        finishSubscription()
                    }
                    is PurchaseError.InvalidSubscription -> {
                        openAlert(AlertType.LINK_ERROR)
                    }
                    is PurchaseError.AlreadyPurchasedByAnother -> {
                        openAlert(AlertType.ALREADY_USED)
                    }
                    is PurchaseError.LogInFailed -> {
                        // Login and subscription failures share the same generic error alert.
                        openAlert(AlertType.ERROR(message = getString(R.string.error)))
                    }
                    is PurchaseError.SubscriptionFailed -> {
                        openAlert(AlertType.ERROR(message = getString(R.string.error)))
                    }
                    is PurchaseError.FinishSuccessfully -> finishSubscription()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
