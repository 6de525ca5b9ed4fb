/*
 * Holds a notice's text and colour, which Gson fills from the "text" and "hexColor" keys and which
 * compare as values.
 */
package com.elralor.fyb.model.entity

import com.google.gson.annotations.SerializedName

class Notice {

    @SerializedName("text")
    var text: String? = null

    @SerializedName("hexColor")
    var color: String? = null

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is Notice -> false
            this.text != other.text -> false
            this.color != other.color -> false
            else -> true
        }

    /**
     * Both fields may be null, and null hashes to 0, so an empty Notice hashes to 0.
     */
    override fun hashCode(): Int =
        text.hashCode() * 31 + color.hashCode()

    override fun toString() =
        "Notice(text=$text, color=$color)"

}
