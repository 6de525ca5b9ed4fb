package com.revenuecat.purchases

/**
 * Stand-in for RevenueCat's offerings: the offerings set up for the app, one of them current.
 */
class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]

    override fun toString() = "Offerings(current=${current?.identifier}, all=${all.keys})"
}

class Offering(val identifier: String, val serverDescription: String, val availablePackages: List<Package>) {
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
}

enum class PackageType { ANNUAL, MONTHLY }
