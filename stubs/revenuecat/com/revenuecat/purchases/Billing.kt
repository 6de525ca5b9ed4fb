package com.revenuecat.purchases

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreTransaction
import java.util.WeakHashMap

/**
 * Stand-in for the store side of RevenueCat (billing is not rebuilt): the offerings set up for the
 * app, with their packages and prices, and the customer's entitlements. There is no store to pay,
 * so every purchase answers unpaid (not allowed on this device) and the customer keeps no
 * entitlement; only a test's own call ([payNextPurchase], [cancelNextPurchase]) decides the next
 * purchase's answer.
 */
class Billing {
    private val yearly = GoogleStoreProduct("fyb_yearly", "Acme Yearly (Acme Tennis Club)", Price("$99.99", 99_990_000, "USD"))
    private val monthly = GoogleStoreProduct("fyb_monthly", "Acme Monthly (Acme Tennis Club)", Price("$12.99", 12_990_000, "USD"))

    val offerings: Offerings = listOf(
        Offering("default", "Yearly and monthly plans", listOf(
            Package("\$rc_annual", PackageType.ANNUAL, yearly, "default"),
            Package("\$rc_monthly", PackageType.MONTHLY, monthly, "default"),
        )),
        Offering("annual_only", "The yearly plan", listOf(Package("\$rc_annual", PackageType.ANNUAL, yearly, "annual_only"))),
    ).let { all -> Offerings(all.first(), all.associateBy { it.identifier }) }

    private val entitlements = LinkedHashMap<String, EntitlementInfo>()

    /** The answer to the next purchase: null is unpaid, true paid, false cancelled by the user. */
    private var nextPurchasePaid: Boolean? = null

    val customerInfo: CustomerInfo get() = CustomerInfo(EntitlementInfos(LinkedHashMap(entitlements)))

    /** For tests only: the next purchase is paid. */
    fun payNextPurchase() {
        nextPurchasePaid = true
    }

    /** For tests only: the user cancels the next purchase. */
    fun cancelNextPurchase() {
        nextPurchasePaid = false
    }

    internal fun purchase(pkg: Package, onError: (PurchasesError, Boolean) -> Unit, onSuccess: (StoreTransaction, CustomerInfo) -> Unit) {
        val paid = nextPurchasePaid
        nextPurchasePaid = null
        when (paid) {
            null -> deliver { onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No billing on this device"), false) }
            false -> deliver { onError(PurchasesError(PurchasesErrorCode.PurchaseCancelledError), true) }
            true -> {
                entitlements["premium"] = EntitlementInfo("premium", true, pkg.product.sku)
                val transaction = StoreTransaction(listOf(pkg.product.sku), System.currentTimeMillis())
                deliver { onSuccess(transaction, customerInfo) }
            }
        }
    }

    companion object {
        private val billings = WeakHashMap<Purchases, Billing>()

        /** Answers arrive on the main thread after the call returns, as the SDK's do. */
        internal fun deliver(answer: () -> Unit) {
            Handler(Looper.getMainLooper()).post(answer)
        }

        internal fun of(purchases: Purchases): Billing = synchronized(billings) { billings.getOrPut(purchases) { Billing() } }
    }
}

/** The store side of this configured instance. */
val Purchases.billing: Billing get() = Billing.of(this)
