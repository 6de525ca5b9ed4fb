/*
 * Paged Gson envelope: the "pages" key goes into data and "videos" into videos, both typed T, with
 * status and message.
 */
package com.elralor.fyb.model.response

import com.google.gson.annotations.SerializedName

class BaseResponsePage<T> {
    @SerializedName("status")
    val status: String? = null

    @SerializedName("active")
    private val active: Boolean? = null

    @SerializedName("pages")
    var data: T? = null

    @SerializedName("videos")
    var videos: T? = null

    @SerializedName("message")
    val message: String? = null
}
