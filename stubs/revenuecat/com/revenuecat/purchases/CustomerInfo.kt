package com.revenuecat.purchases

/**
 * Stand-in for RevenueCat's customer info: whose purchases these are.
 */
class CustomerInfo(val originalAppUserId: String)
