/*
 * Gson sign-up body in which only email is required; service_id and both names default to null,
 * and platform, device and version use the same defaults as the login body.
 */
package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName

data class SignUpRequest(
    @SerializedName("email") val email: String,
    @SerializedName("platform") val platform: Int = 3,
    @SerializedName("device") val device: String = Build.MODEL,
    @SerializedName("version") val version: String = "2.6.2",
    @SerializedName("service_id") val serviceId: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null
)
