/*
 * Holds one instructor record, which Gson fills from the JSON keys named in the annotations, and
 * passes it between Android components as a Parcel. writeToParcel writes index, name, slug, text
 * and origin in that order, and Creator reads them back in the same order, so the two must change
 * together. equals, hashCode and toString all cover the same five fields.
 */
package com.elralor.fyb.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
class Instructor(
    val index: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("slug") val slug: String,
    @SerializedName("text") val text: String,
    @SerializedName("origin") val origin: String?
) : Parcelable {

    class Creator : Parcelable.Creator<Instructor> {

        /**
         * Slug and text are asserted non-null because writeToParcel writes them from non-null
         * properties. A null in either position makes the read throw.
         */
        override fun createFromParcel(`in`: Parcel) = Instructor(
            `in`.readInt(),
            `in`.readString(),
            `in`.readString()!!,
            `in`.readString()!!,
            `in`.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Instructor>(size)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Instructor -> false
        this.index != other.index -> false
        this.name != other.name -> false
        this.slug != other.slug -> false
        this.text != other.text -> false
        this.origin != other.origin -> false
        else -> true
    }

    /**
     * Nullable name and origin use Kotlin's Any?.hashCode(), which gives 0 for null, so null
     * fields still hash.
     */
    override fun hashCode() =
        (((31 * index + name.hashCode()) * 31 + slug.hashCode()) * 31 + text.hashCode()) * 31 +
            origin.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            writeInt(index)
            writeString(name)
            writeString(slug)
            writeString(text)
            writeString(origin)
            Unit
        }

    override fun toString() =
        "Instructor(index=$index, name=$name, slug=$slug, text=$text, origin=$origin)"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Instructor> = Creator()

    }

}
