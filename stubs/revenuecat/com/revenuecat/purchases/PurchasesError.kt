package com.revenuecat.purchases

/**
 * Stand-in for RevenueCat's error: its code and the message of the cause.
 */
class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
}

enum class PurchasesErrorCode(val description: String) {
    UnknownError("Unknown error."),
    InvalidAppUserIdError("The app user id is not valid."),
}
