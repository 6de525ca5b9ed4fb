package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName as b_2

/**
 * platform, device and version have defaults, so callers pass only credentials.
 */
data class LoginRequest(
    @b_2("email") val email: String,
    @b_2("password") val password: String,
    @b_2("platform") val platform: Int = 3,
    @b_2("device") val device: String = Build.MODEL,
    @b_2("version") val version: String = "2.6.2"
)
