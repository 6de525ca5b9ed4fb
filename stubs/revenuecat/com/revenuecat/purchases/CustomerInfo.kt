package com.revenuecat.purchases

/**
 * Stand-in for RevenueCat's customer info: whose purchases these are, and the entitlements bought.
 */
class CustomerInfo(val originalAppUserId: String, val entitlements: EntitlementInfos = EntitlementInfos(emptyMap()))

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo>
        get() = all.filterValues { it.isActive }
}

class EntitlementInfo(val identifier: String, val isActive: Boolean, val productIdentifier: String)
