/*
 * Reads the JSON key thumbnail_url into thumbUrl, which stays null when the key is absent.
 */
package com.elralor.fyb.model.response

import com.google.gson.annotations.SerializedName

data class ThumbResponse(
    @SerializedName("thumbnail_url") val thumbUrl: String?
)
