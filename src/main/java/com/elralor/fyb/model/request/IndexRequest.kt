package com.elralor.fyb.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs an index with a wpID, and both are required ints.
 */
data class IndexRequest(
    @b_2("index") val index: Int,
    @b_2("wpID") val wpID: Int
)
