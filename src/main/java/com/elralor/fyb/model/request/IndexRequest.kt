/*
 * Gson body that sends an index together with a wpID.
 */
package com.elralor.fyb.model.request

import com.google.gson.annotations.SerializedName

data class IndexRequest(
    @SerializedName("index") val index: Int,
    @SerializedName("wpID") val wpID: Int
)
