package com.revenuecat.purchases

import android.content.Context

/**
 * Stand-in for RevenueCat's Purchases SDK, whose billing service is not rebuilt here: it keeps the
 * configuration it is given, sells nothing, and every customer stays unpaid.
 */
class Purchases private constructor(val configuration: PurchasesConfiguration) {
    companion object {
        var debugLogsEnabled: Boolean = false

        /**
         * The instance [configure] made; reading it before then throws.
         */
        lateinit var sharedInstance: Purchases
            private set

        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { sharedInstance = it }
    }
}

class PurchasesConfiguration(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

/**
 * A package of an offering.
 */
class Package
