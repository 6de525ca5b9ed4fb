package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.models.StoreProduct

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
 * A package of an offering: one store product under the offering's package identifier.
 */
class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String) {
    override fun toString() = "Package(identifier=$identifier, product=${product.id}, offering=$offering)"
}
