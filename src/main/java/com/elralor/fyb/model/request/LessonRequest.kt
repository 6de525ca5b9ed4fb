package com.elralor.fyb.model.request

import android.os.Build
import com.google.gson.annotations.SerializedName as b_2

/**
 * The wpID property is annotated as program, unlike the other requests.
 */
data class LessonRequest(
    @b_2("program") val wpID: Int, @b_2("shared") val shared: Int = 0,
    @b_2("platform") val platform: Int = 3, @b_2("device") val device: String = Build.MODEL,
    @b_2("version") val version: String = "2.6.2"
)
