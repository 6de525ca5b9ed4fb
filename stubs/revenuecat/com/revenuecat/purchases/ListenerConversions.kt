@file:JvmName("ListenerConversionsKt")

package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.LogInCallback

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
