/*
 * Gson body pairing a wpID with bookmarks encoded as one string.
 */
package com.elralor.fyb.model.request

import com.google.gson.annotations.SerializedName

data class BookmarksRequest(
    @SerializedName("wpID") val wpID: Int,
    @SerializedName("bookmarks") val bookmarks: String
)
