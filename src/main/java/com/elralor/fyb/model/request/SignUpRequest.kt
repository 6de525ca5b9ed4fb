package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName as b_2

/**
 * Has no password field, and serviceId and both names default to null.
 */
data class SignUpRequest(
    @b_2("email") val email: String,
    @b_2("platform") val platform: Int = 3,
    @b_2("device") val device: String = Build.MODEL,
    @b_2("version") val version: String = "2.6.2",
    @b_2("service_id") val serviceId: String? = null,
    @b_2("first_name") val firstName: String? = null,
    @b_2("last_name") val lastName: String? = null
)
