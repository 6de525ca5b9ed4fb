/*
 * Generic Gson envelope with status and message, and a payload of type T read from the "results"
 * key into data.
 */
package com.elralor.fyb.model.response

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {
    @SerializedName("status")
    val status: String? = null

    @SerializedName("active")
    private val active: Boolean? = null

    @SerializedName("results")
    var data: T? = null

    @SerializedName("message")
    val message: String? = null
}
