package app.paymentplan

/**
 * The words in a store product's title that name the poster paywall's plan.
 */
object Constants {
    const val MONTHLY = "Monthly"
    const val BASIC = "Basic"
}
