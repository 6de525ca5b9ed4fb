/*
 * Gson body carrying the current and new password, both nullable, with type defaulting to 2 and
 * the shared platform, device and version defaults.
 */
package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName

data class UpdatePasswordRequest(
    @SerializedName("password") val password: String?,
    @SerializedName("new_password") val newPassword: String?,
    @SerializedName("type") val type: Int? = 2,
    @SerializedName("platform") val platform: Int = 3,
    @SerializedName("device") val device: String = Build.MODEL,
    @SerializedName("version") val version: String = "2.6.2"
)
