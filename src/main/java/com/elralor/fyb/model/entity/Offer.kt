/*
 * Holds an offer, either read by Gson from the annotated JSON keys or built through the secondary
 * constructor, and passes it between Android components as a Parcel. writeToParcel writes the
 * seven fields in constructor order, and Creator reads them in that same order, so both must
 * change together. equals, hashCode and toString cover all seven fields.
 */
package com.elralor.fyb.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress("unused")
class Offer(
    @SerializedName("heading") val heading: String?,
    @SerializedName("identifier") val identifier: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("wistia") val wistia: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("text") val text: String?,
    @SerializedName("caption") val caption: String?
) : Parcelable {

    /** The offer's text, under the name the poster paywall reads. */
    val description: String? get() = text

    /**
     * The default offer's names for the same seven fields, in the same order.
     */
    constructor(offerTitle: String, mainTitle: String, monthName: String, savePrice: String, offerId: Int, offerCaption: String, mainDescription: String) :
        this(heading = offerTitle, identifier = mainTitle, title = monthName, wistia = savePrice, duration = offerId, text = offerCaption, caption = mainDescription)

    class Creator : Parcelable.Creator<Offer> {

        // All seven values are nullable, so no field is asserted. Duration's flag is read before
        // its value because Kotlin evaluates arguments left to right.
        override fun createFromParcel(`in`: Parcel): Offer {
            `in`.run {
                return Offer(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null
                    else readInt(),
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int) =
            arrayOfNulls<Offer>(size)
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is Offer -> false
            this.heading != other.heading -> false
            this.identifier != other.identifier -> false
            this.title != other.title -> false
            this.wistia != other.wistia -> false
            this.duration != other.duration -> false
            this.text != other.text -> false
            this.caption != other.caption -> false
            else -> true
        }

    /**
     * Example: an Offer with every field null hashes to 0, because each null contributes 0 and 31
     * * 0 stays 0.
     */
    override fun hashCode(): Int {
        var result = heading.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + wistia.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + caption.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            // writeString accepts null and readString returns it, so the nullable strings need no
            // presence flag.
            writeString(heading)
            writeString(identifier)
            writeString(title)
            writeString(wistia)
            // Example: duration = 90 writes 1 and then 90. null writes only 0, which Creator turns
            // back into null.
            if (duration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(duration)
            }
            writeString(text)
            writeString(caption)
        }

    override fun toString() =
        "Offer(heading=$heading, identifier=$identifier, title=$title, wistia=$wistia, duration=$duration, text=$text, caption=$caption)"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = Creator()

    }

}
