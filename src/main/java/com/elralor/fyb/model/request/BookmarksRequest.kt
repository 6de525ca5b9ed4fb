package com.elralor.fyb.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * bookmarks is sent as a single string, not as a list.
 */
data class BookmarksRequest(
    @b_2("wpID") val wpID: Int,
    @b_2("bookmarks") val bookmarks: String
)
