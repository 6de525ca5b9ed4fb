/*
 * Only four error codes exist here, while RevenueCat's enum has many more, such as NetworkError.
 */
package com.revenuecat.purchases

/**
 * Stand-in for RevenueCat's error codes, those the app and this stand-in name.
 */
enum class PurchasesErrorCode(val description: String) {
    PurchaseCancelledError("Purchase was cancelled."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    PurchaseInvalidError("One or more of the arguments provided are invalid."),
    InvalidAppUserIdError("The app user id is not valid."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}
