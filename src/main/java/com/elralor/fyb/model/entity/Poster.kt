/*
 * Wraps the list of pages Gson reads under the key pages; equality and hash depend only on that
 * list, and a missing list hashes to 0.
 */
package com.elralor.fyb.model.entity

import com.google.gson.annotations.SerializedName

class Poster {

    @SerializedName("pages")
    private var pages: List<Page>? = null

    override fun toString(): String {
        return "Poster(pages=$pages)"
    }

    override fun hashCode() = pages?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Poster) return false

        if (pages != other.pages) return false

        return true
    }

}
