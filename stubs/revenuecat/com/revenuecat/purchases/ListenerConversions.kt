@file:JvmName("ListenerConversionsKt")

package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.models.StoreTransaction

/**
 * Stand-in for RevenueCat's lambda form of [Purchases.logIn].
 */
fun Purchases.logInWith(
    appUserID: String,
    onError: (PurchasesError) -> Unit,
    onSuccess: (CustomerInfo, Boolean) -> Unit
) {
    logIn(appUserID, object : LogInCallback {
        override fun onReceived(customerInfo: CustomerInfo, created: Boolean) = onSuccess(customerInfo, created)
        override fun onError(error: PurchasesError) = onError(error)
    })
}

/**
 * Stand-in for RevenueCat's lambda form of a package's purchase, handed on to the store side (Billing).
 */
fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (purchase: StoreTransaction, customerInfo: CustomerInfo) -> Unit,
) = billing.purchase(packageToPurchase, onError, onSuccess)

/**
 * Stand-in for RevenueCat's lambda form of the customer info.
 */
fun Purchases.getCustomerInfoWith(
    onError: (error: PurchasesError) -> Unit = {},
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) = Billing.deliver { onSuccess(billing.customerInfo) }
