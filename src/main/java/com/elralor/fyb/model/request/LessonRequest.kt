/*
 * Gson body that sends wpID under the key program; the other fields have defaults, with device
 * read from Build.MODEL.
 */
package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName

data class LessonRequest(
    @SerializedName("program") val wpID: Int, @SerializedName("shared") val shared: Int = 0,
    @SerializedName("platform") val platform: Int = 3, @SerializedName("device") val device: String = Build.MODEL,
    @SerializedName("version") val version: String = "2.6.2"
)
