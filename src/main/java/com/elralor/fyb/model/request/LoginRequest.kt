/*
 * Gson login body holding email and password, plus platform, device and version defaults, with
 * device from Build.MODEL.
 */
package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("platform") val platform: Int = 3,
    @SerializedName("device") val device: String = Build.MODEL,
    @SerializedName("version") val version: String = "2.6.2"
)
