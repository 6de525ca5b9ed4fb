/*
 * Robolectric UI tests of the offer screen and three paywall fragments, run on ScreenTestBase's
 * signed-up user and started MainActivity. Each test opens a screen, checks its labels and taps
 * through a purchase. Before the tap, the billing object under Purchases.sharedInstance is told to
 * pay or cancel the next purchase; without that call the purchase is refused. Results are read
 * from three places: the AlertDialogFragment the screen shows, the session account's active flag,
 * and the purchased books the repository's account reports.
 */
package app.paymentplan

import alertdialog.AlertDialogFragment
import alertdialog.AppDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.PaywallBinding
import app.binding.PaywallLayoutBinding
import app.binding.PriceBinding
import app.offer.ui.OfferFragment
import app.util.addFragment
import binding.FragmentPaymentPlanForPosterBinding
import com.elralor.FYB.R
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import com.elralor.fyb.utils.Success
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.billing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The offer and the paywalls as a user reaches them, against the backend stand-in and the
 * RevenueCat stand-in, whose purchases are unpaid unless the test pays them.
 */
@RunWith(RobolectricTestRunner::class)
class PurchasesTest : ScreenTestBase() {
    /**
     * Adds the fragment through addFragment and runs the main looper, so its view and binding
     * exist before the test reads them. It returns the same fragment with its type kept.
     */
    private fun <F : Fragment> open(fragment: F): F {
        addFragment(activity, fragment, 0, 28)
        idle()
        return fragment
    }

    /**
     * Finds the alert by the tag the alert class's simple name gives it, and returns null when
     * none is shown.
     */
    private fun alert(manager: FragmentManager = activity.supportFragmentManager): AlertDialogFragment? =
        manager.findFragmentByTag(AlertDialogFragment::class.java.simpleName) as AlertDialogFragment?

    private fun alertMessage() = alert()?.arguments?.getString("MESSAGE_EXTRA")

    /**
     * Blocks on getAccount and casts to Success, so a failed fetch throws instead of passing; a
     * null purchasedBooks counts as no purchases.
     */
    private fun serverPurchases(): List<String> = runBlocking {
        (repository.getAccount() as Success).value.purchasedBooks.orEmpty().map { it.toString() }
    }

    /**
     * Passes the view model's current offer, or its default, to OfferFragment as its EXTRA_OFFER
     * argument.
     */
    private fun offer(): OfferFragment {
        val offer = activity.viewModel.getOfferOrDefault()
        return open(OfferFragment().apply { arguments = Bundle().apply { putParcelable("EXTRA_OFFER", offer) } })
    }

    @Test
    fun offerShowsItsTextsAndPackage_andAnUnpaidPurchaseIsRefused() {
        val offer = activity.viewModel.getOfferOrDefault()
        val binding = offer().viewBinding as PriceBinding
        assertEquals(offer.title, binding.tvTitleOffer.text.toString())
        assertEquals(offer.text, binding.tvDescription.text.toString())
        assertEquals("Acme Yearly", binding.tvPlan.text.toString())
        assertEquals(offer.caption, binding.tvCaption.text.toString())

        // No payNextPurchase call comes before this tap, so the purchase is refused, and tap()'s
        // idling is enough for the alert to appear.
        binding.btContinue.tap()
        assertEquals("Purchases not allowed on this device.", alertMessage())
        // Comparing with == true makes a null active flag count as inactive.
        assertFalse(sessionStore.account!!.active == true)
        assertTrue(serverPurchases().isEmpty())
    }

    @Test
    fun paidOffer_activatesTheAccountAndTellsTheServer() {
        val binding = offer().viewBinding as PriceBinding
        // This is called before the tap, so the purchase the tap starts is the one that gets paid.
        Purchases.sharedInstance.billing.payNextPurchase()
        binding.btContinue.tap()
        // The paid path is awaited with idleUntil, which moves the looper clock, rather than
        // tap()'s fixed idling.
        idleUntil { alert() != null }
        assertEquals("You're all set.", alert()!!.arguments!!.getString("TITLE_EXTRA"))
        assertEquals(listOf("fyb_yearly"), serverPurchases())
        assertTrue(sessionStore.account!!.active == true)
    }

    @Test
    fun offerLinksAndClose() {
        val fragment = offer()
        val binding = fragment.viewBinding as PriceBinding
        // Each link tap starts an activity whose data is the link, and nextStartedActivity takes
        // them in the order they were started.
        binding.tvTerms.tap()
        assertEquals("https://www.acme-tennis.example/terms-of-use", shadowOf(activity).nextStartedActivity.dataString)
        binding.tvPolicy.tap()
        assertEquals("https://www.acme-tennis.example/privacy-policy", shadowOf(activity).nextStartedActivity.dataString)
        binding.ivClose.tap()
        assertFalse(fragment.isAdded)
    }

    @Test
    fun planPaywallShowsPriceTrialAndSelection_andACancelledPurchaseSaysSo() {
        val fragment = open(PaymentPlanFragment2())
        val binding = fragment.binding as PaywallBinding
        assertEquals("$99.99 Billed Yearly", binding.tvPrice.text.toString())
        assertEquals("Acme Yearly", binding.tvPlan.text.toString())
        assertTrue(binding.tvTrial.text.startsWith("Includes 7-day free trial. Cancel before "))
        assertTrue(binding.llYearly.isSelected)
        // The instructor list shows one item per entry in the view model's live data, and the next
        // check makes sure that count is not zero.
        assertEquals(activity.viewModel.instructorLiveData.value!!.size, binding.rvInstructor.adapter!!.itemCount)
        assertTrue(binding.rvInstructor.adapter!!.itemCount > 0)

        // Choosing monthly clears yearly and sets planSelected false. Choosing yearly again sets
        // it true, so planSelected tracks the yearly choice.
        binding.llMonthly.tap()
        assertTrue(binding.llMonthly.isSelected && !binding.llYearly.isSelected)
        assertFalse((fragment.viewModel as PaymentPlanViewModel).planSelected)
        binding.llYearly.tap()
        assertTrue((fragment.viewModel as PaymentPlanViewModel).planSelected)

        // cancelNextPurchase makes the purchase end as cancelled, not refused, which gives the
        // cancel message instead of the not-allowed one.
        Purchases.sharedInstance.billing.cancelNextPurchase()
        binding.btContinue.tap()
        assertEquals("You have cancelled the order.", alertMessage())
        assertTrue(serverPurchases().isEmpty())
    }

    @Test
    fun paidPlan_saysYoureAllSet_andItsButtonClosesThePaywall() {
        val fragment = open(PaymentPlanFragment2())
        Purchases.sharedInstance.billing.payNextPurchase()
        (fragment.binding as PaywallBinding).btContinue.tap()
        idleUntil { alert() != null }
        assertEquals("You're all set.", alert()!!.arguments!!.getString("TITLE_EXTRA"))
        assertEquals(listOf("fyb_yearly"), serverPurchases())

        // The positive button is found in the alert's own view, and tapping it removes the paywall
        // as well as the alert.
        alert()!!.requireView().findViewById<View>(R.id.btnPositive).tap()
        assertFalse(fragment.isAdded)
    }

    @Test
    fun planPaywallLinksAndBack() {
        val fragment = open(PaymentPlanFragment2())
        val binding = fragment.binding as PaywallBinding
        binding.tvPolicy.tap()
        assertEquals("https://www.app.example/privacy-policy", shadowOf(activity).nextStartedActivity.dataString)
        binding.ivBack.tap()
        assertFalse(fragment.isAdded)
    }

    @Test
    fun posterPaywallBuysTheMonthlyPlan_andItsVideoOpensThePlayer() {
        // Unlike the other two paywalls, this one buys the monthly product, as the server check
        // below shows.
        val fragment = open(PaymentPlanFragment())
        val binding = fragment.binding as FragmentPaymentPlanForPosterBinding
        assertEquals(activity.viewModel.getOfferOrDefault().title, binding.tvTitle.text.toString())

        Purchases.sharedInstance.billing.payNextPurchase()
        binding.btContinue.tap()
        idleUntil { alert() != null }
        assertEquals("You're all set.", alert()!!.arguments!!.getString("TITLE_EXTRA"))
        assertEquals(listOf("fyb_monthly"), serverPurchases())

        // The alert is dismissed first, then the welcome image is tapped.
        alert()!!.dismiss()
        binding.ivWelcome.tap()
        // The player is identified by the simple class name of the fragment in the container.
        assertEquals("VideoPlayerFragment", activity.supportFragmentManager.findFragmentById(R.id.container)!!::class.simpleName)
    }

    @Test
    fun sheetPaywallShowsTheAnnualPriceAndBuysIt() {
        // This paywall is shown as a dialog through show() instead of open(), and idle() then lets
        // its view build.
        val fragment = PaymentPlanFragment3()
        fragment.show(activity.supportFragmentManager, "plans")
        idle()
        val binding = fragment.binding as PaywallLayoutBinding
        assertEquals("$99.99/YEAR*", binding.tvPriceYear.text.toString())
        assertTrue(binding.tvTrial.text.startsWith("Includes 7-day free trial. Cancel before "))

        Purchases.sharedInstance.billing.payNextPurchase()
        binding.btContinue.tap()
        idleUntil { alert() != null }
        assertEquals("You're all set.", alert()!!.arguments!!.getString("TITLE_EXTRA"))
        assertTrue(sessionStore.account!!.active == true)
        assertEquals(listOf("fyb_yearly"), serverPurchases())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun sheetPaywallsRefusedPurchase_saysSoAndDismissesItsProgress() {
        val fragment = PaymentPlanFragment3()
        fragment.show(activity.supportFragmentManager, "plans")
        idle()
        (fragment.binding as PaywallLayoutBinding).btContinue.tap()
        assertEquals("Purchases not allowed on this device.", alertMessage())
        // Every AppDialog shown so far, including any progress dialog, must be off screen after
        // the refusal.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<AppDialog>().none { it.isShowing })
        assertTrue(serverPurchases().isEmpty())
    }

    @Test
    fun theMonthlyChoiceBuysNothingAndLeavesNoProgressOnEitherPaywall() {
        // Continue is tapped with monthly selected on both the plan paywall and the sheet, and
        // neither leaves a dialog showing nor records a purchase.
        val plans = open(PaymentPlanFragment2()).binding as PaywallBinding
        plans.llMonthly.tap()
        plans.btContinue.tap()
        val sheet = PaymentPlanFragment3()
        sheet.show(activity.supportFragmentManager, "plans")
        idle()
        (sheet.binding as PaywallLayoutBinding).let { it.llMonthly.tap(); it.btContinue.tap() }
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<AppDialog>().none { it.isShowing })
        assertTrue(serverPurchases().isEmpty())
    }

    @Test
    fun fetchOfferingFindsTheOfferingThatSellsAProduct() {
        // The view model is built directly on the same repository and session, with no screen
        // involved.
        val viewModel = PaymentPlanViewModel(repository, sessionStore)
        fun fetch(productId: String): Any? {
            // Unconfined starts fetchOffering on the test thread. The looper then runs until the
            // deferred completes, so await only reads a finished result.
            val result = GlobalScope.async(Dispatchers.Unconfined) { viewModel.fetchOffering(productId) }
            idleUntil { result.isCompleted }
            return runBlocking { result.await() }
        }
        assertEquals("default", ((fetch("fyb_monthly") as Success<*>).value as Offering).identifier)
        // A product that no offering sells gives Success(null), not a failure.
        assertEquals(Success(null), fetch("fyb_weekly"))
    }
}
