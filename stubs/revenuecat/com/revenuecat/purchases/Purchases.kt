package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.LogInCallback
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

    /** The app user the purchases belong to; anonymous until [logIn]. */
    var appUserID: String = "\$RCAnonymousID"
        private set

    /** The subscriber attributes set so far ("\$email" ...). */
    val attributes = HashMap<String, String?>()

    private val knownUsers = HashSet<String>()

    fun setEmail(email: String?) {
        attributes["\$email"] = email
    }

    /**
     * Identifies the app user; the callback learns whether the user is new to this store. A blank
     * id is refused. Every customer is unpaid.
     */
    fun logIn(newAppUserID: String, callback: LogInCallback) {
        if (newAppUserID.isBlank()) {
            Billing.deliver { callback.onError(PurchasesError(PurchasesErrorCode.InvalidAppUserIdError, "The app user id is blank")) }
            return
        }
        appUserID = newAppUserID
        val created = knownUsers.add(newAppUserID)
        Billing.deliver { callback.onReceived(billing.customerInfo, created) }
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
    override fun toString() = "Package(identifier=$identifier, product=${product.sku}, offering=$offering)"
}
