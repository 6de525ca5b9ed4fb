package com.revenuecat.purchases.models

/**
 * Stand-in for a Google Play product.
 */
class GoogleStoreProduct(
    override val sku: String,
    override val title: String,
    override val price: Price,
) : StoreProduct

/**
 * The Google Play product behind [StoreProduct], or null for another store's.
 */
val StoreProduct.googleProduct: GoogleStoreProduct?
    get() = this as? GoogleStoreProduct
