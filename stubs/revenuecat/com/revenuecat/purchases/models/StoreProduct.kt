package com.revenuecat.purchases.models

/**
 * Stand-in for RevenueCat's store product: the product's sku, its store title and its price.
 */
interface StoreProduct {
    val sku: String
    val title: String
    val price: Price
}

/**
 * A price as the store formats it, with its amount in micros.
 */
class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

/**
 * The record of a finished purchase.
 */
class StoreTransaction(val productIds: List<String>, val purchaseTime: Long)
