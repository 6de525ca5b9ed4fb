/*
 * Gson body holding only platform, version and device, each with a default, and device read from
 * Build.MODEL.
 */
package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName

data class UserRequest(
    @SerializedName("platform") val platform: Int = 3,
    @SerializedName("version") val version: String = "2.6.2",
    @SerializedName("device") val device: String = Build.MODEL
)
