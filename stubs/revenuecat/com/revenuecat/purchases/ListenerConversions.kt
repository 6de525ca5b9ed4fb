package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreTransaction

/*
 * Stand-in for RevenueCat's listener conversions: the calls with Kotlin callbacks, handed on to the
 * store side of the stand-in (Billing).
 */

fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (purchase: StoreTransaction, customerInfo: CustomerInfo) -> Unit,
) = billing.purchase(packageToPurchase, onError, onSuccess)

/**
 * onError is never called here: Billing's customer info always goes to onSuccess, while
 * RevenueCat's call reports a failed fetch through onError.
 */
fun Purchases.getCustomerInfoWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) = Billing.deliver { onSuccess(billing.customerInfo) }

fun Purchases.getOfferings(callback: ReceiveOfferingsCallback) = Billing.deliver { callback.onReceived(billing.offerings) }

fun Purchases.logInWith(
    appUserID: String,
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo, created: Boolean) -> Unit,
) = logIn(appUserID, object : LogInCallback {
    override fun onReceived(customerInfo: CustomerInfo, created: Boolean) = onSuccess(customerInfo, created)
    override fun onError(error: PurchasesError) = onError(error)
})
