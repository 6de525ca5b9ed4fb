package app.paymentplan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import app.dialog.BaseBottomSheetFragment
import app.ui.viewmodel.BaseActivity
import app.library.ui.LiveDataObserver
import app.offer.ui.PaywallCallback
import com.revenuecat.purchases.getOfferings
import app.binding.PaywallLayoutBinding
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class PaymentPlanFragment3 :
    BaseBottomSheetFragment<PaywallLayoutBinding, PaymentPlanViewModel>(PaymentPlanViewModel::class) {

    val mainViewModel by activityViewModels<MainViewModel>()

    /** The sheet's view model, under the names that its click listeners and coroutines use. */
    val sheetViewModel get() = viewModel
    val paymentPlanViewModel get() = viewModel

    /** The host activity's progress dialog, shown while a purchase runs. */
    fun showProgress() = (requireActivity() as BaseActivity<*, *>).showLoading()

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        PaywallLayoutBinding.inflate(inflater, viewGroup, false)

    override fun setupViews() {

        // The yearly plan starts selected; each click listener below keeps exactly one of the two
        // plans selected.
        val binding = binding!!
        with(binding) {
            llYearly.isSelected = true
            llMonthly.isSelected = false
        }

        // PlanToggleClickListener: 0 yearly, 1 monthly; PurchaseClickListener: 0 terms, 1 privacy,
        // 2 buy the selected package.
        binding.llYearly.setOnClickListener(PlanToggleClickListener(binding, this, 0))
        binding.llMonthly.setOnClickListener(PlanToggleClickListener(binding, this, 1))
        binding.tvTerms.setOnClickListener(PurchaseClickListener(this, 0))
        binding.tvPolicy.setOnClickListener(PurchaseClickListener(this, 1))
        binding.btContinue.setOnClickListener(PurchaseClickListener(this, 2))

        // Date the free trial ends; its month text and day number go into the notice
        val endDate = LocalDate.now().plusDays(7)
        val launchOffer = binding.tvTrial
        // The text reads "Includes 7-day free trial. Cancel before ", then the month text, a
        // space, the day number, then " and nothing will be billed".
        val builder = StringBuilder("Includes 7-day free trial. Cancel before ")
        // The month text uses Locale.UK, whatever the device locale is.
        builder.append(endDate.month.getDisplayName(TextStyle.FULL, Locale.UK)).append(' ')
            .append(endDate.dayOfMonth).append(" and nothing will be billed")
        launchOffer.text = builder.toString()

        // Either callback only sets the yearly price text; the monthly row gets no price here; the
        // callback below keeps the current offering's first package for the purchase.
        Purchases.sharedInstance.getOfferings(PaywallCallback(this, binding, 2))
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

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to the view lifecycle, so events stop when the view is destroyed. The purchase's
        // success shows its dialog, whose button closes the paywall.
        viewModel.purchaseEvents.observe(viewLifecycleOwner, LiveDataObserver(this, 3))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
