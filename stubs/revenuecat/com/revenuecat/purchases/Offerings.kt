package com.revenuecat.purchases

/**
 * Stand-in for RevenueCat's offerings: the current offering and all of them by identifier.
 */
class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]

    fun getOffering(identifier: String): Offering? = all[identifier]

    override fun toString() = "Offerings(current=${current?.identifier}, all=${all.keys})"
}

/**
 * Stand-in for an offering of RevenueCat: its identifier and packages.
 */
class Offering(val identifier: String, val availablePackages: List<Package>) {
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
}

enum class PackageType { ANNUAL, MONTHLY }
