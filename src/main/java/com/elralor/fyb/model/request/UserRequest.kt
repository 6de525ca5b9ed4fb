package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only device metadata. The version literal repeats across requests, so change them
 * together.
 */
data class UserRequest(
    @b_2("platform") val platform: Int = 3,
    @b_2("version") val version: String = "2.6.2",
    @b_2("device") val device: String = Build.MODEL
)
