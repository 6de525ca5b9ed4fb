package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName as b_2

/**
 * type defaults to 2 but is nullable, so an explicit null replaces that default.
 */
data class UpdatePasswordRequest(
    @b_2("password") val password: String?,
    @b_2("new_password") val newPassword: String?,
    @b_2("type") val type: Int? = 2,
    @b_2("platform") val platform: Int = 3,
    @b_2("device") val device: String = Build.MODEL,
    @b_2("version") val version: String = "2.6.2"
)
