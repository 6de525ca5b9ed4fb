package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName as b_2

/**
 * All customer and product fields are required, and only the device metadata has defaults.
 */
data class UpdateUserRequest(
    @b_2("customer_id") val customerId: String,
    @b_2("email") val email: String,
    @b_2("product_id") val productId: String,
    @b_2("product_title") val productTitle: String,
    @b_2("platform") val platform: Int = 3,
    @b_2("device") val device: String = Build.MODEL,
    @b_2("version") val version: String = "2.6.2"
)
