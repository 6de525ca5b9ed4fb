/*
 * Shows an offer taken from the fragment arguments and builds its binding by hand. It starts an
 * offerings request through the purchase library and gives each clickable view a numbered
 * listener. It shares a view model with the host activity, emitting false on its offers flow when
 * started and true when stopped. While the view is alive, it observes purchase events from its own
 * view model.
 */
package app.offer.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.PriceBinding
import app.library.ui.LiveDataObserver
import app.preview.HiltFragmentBase
import com.elralor.FYB.R
import com.elralor.fyb.model.entity.Offer
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import com.google.android.material.button.MaterialButton
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferings
import kotlinx.coroutines.launch

class OfferFragment :
    HiltFragmentBase<PriceBinding, PaymentPlanViewModel>(PaymentPlanViewModel::class, 1) {

    /**
     * Null until something else sets it; the annotation exposes it to Java as a plain field, with
     * no getter or setter.
     */
    @JvmField
    var selectedPackage: Package? = null
    /**
     * Scoped to the host activity, so fragments of that activity asking the same way share one
     * instance; reading it before the fragment is attached throws.
     */
    @get:JvmName("getMainViewModel")
    internal val mainViewModel: MainViewModel by viewModels({ requireActivity() })

    /** The progress dialog, closed before a purchase starts and when it fails. */
    fun closeDialogs() = hideDialog()
    /**
     * Same as closeDialogs, since both only call hideDialog.
     */
    fun dismissDialog() = hideDialog()

    override fun onStop() {
        super.onStop()
        // Emit suspends and lifecycle callbacks cannot, so it runs in a coroutine; onStart sends
        // false while the offer is up, and stop sends true once it is gone.
        lifecycleScope.launch {
            mainViewModel.offersFlow.emit(true)
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            mainViewModel.offersFlow.emit(false)
        }
    }

    /**
     * Inflates without attaching to the container, then looks up twelve required children in a
     * fixed order.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PriceBinding {
        val view = inflater.inflate(R.layout.fragment_offer, container, false)
        // Tracks the first required child that could not be found
        var missingId = R.id.btContinue
        run {
            val btContinue = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btContinue) ?: return@run
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose) ?: return@run
            missingId = R.id.llContent
            // llContent, llTerm and viewTop are only checked for presence; the binding does not
            // keep them.
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llContent) ?: return@run
            missingId = R.id.llTerm
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.llTerm) ?: return@run
            missingId = R.id.tvDescription
            val tvDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription) ?: return@run
            missingId = R.id.tvPolicy
            val tvPolicy = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPolicy) ?: return@run
            missingId = R.id.tvPrice
            val tvPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPrice) ?: return@run
            missingId = R.id.tvTerms
            val tvTerms = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTerms) ?: return@run
            missingId = R.id.tvThank
            val tvThank = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvThank) ?: return@run
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) ?: return@run
            missingId = R.id.tvTitleOffer
            val tvTitleOffer = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitleOffer) ?: return@run
            missingId = R.id.viewTop
            ViewBindings.findChildViewById<View>(view, R.id.viewTop) ?: return@run
            // Reached only when all twelve lookups succeed; the root must be a ConstraintLayout or
            // the cast throws.
            return PriceBinding(
                view as ConstraintLayout,
                btContinue,
                ivClose,
                tvDescription,
                tvPolicy,
                tvPrice,
                tvTerms,
                tvThank,
                tvTitle,
                tvTitleOffer,
            )
        }
        // Every failed lookup lands here, and the id becomes a resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Without an Offer under EXTRA_OFFER the method returns at once, so there is no offerings
        // request, no text and no click listener.
        val offer = arguments?.getParcelable<Offer>("EXTRA_OFFER") ?: return

        // Starts the offerings request before the views are filled; the result arrives later
        // through the callback, which holds the offer and this fragment.
        Purchases.sharedInstance.getOfferings(PaywallCallback(offer, this, 0))

        viewBinding.apply {
            tvTitleOffer.text = offer.title
            tvDescription.text = offer.text
            // Each clickable view gets its own listener, built with this fragment and a distinct
            // index from 0 to 4.
            btContinue.setOnClickListener(PaywallClickListener(this@OfferFragment,0))
            tvTerms.setOnClickListener(PaywallClickListener(this@OfferFragment,1))
            tvPolicy.setOnClickListener(PaywallClickListener(this@OfferFragment,2))
            ivClose.setOnClickListener(PaywallClickListener(this@OfferFragment,3))
            tvThank.setOnClickListener(PaywallClickListener(this@OfferFragment,4))
        }
    }

    /**
     * The observer is tied to the view lifecycle, so it stops receiving events once the view is
     * destroyed.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // The purchase's success.
        (viewModel as PaymentPlanViewModel).purchaseEvents.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 2)
        )
    }

    companion object
}
