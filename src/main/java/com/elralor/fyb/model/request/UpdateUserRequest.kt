/*
 * Gson body linking a required customer_id and email to a product_id and product_title, plus
 * platform, device and version defaults, with device from Build.MODEL.
 */
package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName

data class UpdateUserRequest(
    @SerializedName("customer_id") val customerId: String,
    @SerializedName("email") val email: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("product_title") val productTitle: String,
    @SerializedName("platform") val platform: Int = 3,
    @SerializedName("device") val device: String = Build.MODEL,
    @SerializedName("version") val version: String = "2.6.2"
)
