/*
 * Holds six nullable strings read from JSON under their SerializedName keys and carries them
 * across Android components as a Parcelable. writeToParcel writes them in constructor order and
 * Creator reads them back in the same order, while equals and hashCode compare all six.
 */
package com.elralor.fyb.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Popup(
        @SerializedName("buttonText")
        val buttonText: String?,
        @SerializedName("finePrint")
        val finePrint: String?,
        @SerializedName("footer")
        val footer: String?,
        @SerializedName("head")
        val head: String?,
        @SerializedName("subHead")
        val subHead: String?,
        @SerializedName("text")
        val text: String?
) : Parcelable {


    override fun toString(): String {
        return "Popup(buttonText=$buttonText, finePrint=$finePrint, footer=$footer, head=$head, subHead=$subHead, text=$text)"
    }

    override fun describeContents() = 0

    /**
     * A null field adds 0, so a Popup with only buttonText set hashes to that string's hash times
     * 31 to the fifth power, wrapped to Int.
     */
    override fun hashCode(): Int {
        var result = buttonText?.hashCode() ?: 0
        result = 31 * result + (finePrint?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        result = 31 * result + (head?.hashCode() ?: 0)
        result = 31 * result + (subHead?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Popup) return false

        if (buttonText != other.buttonText) return false
        if (finePrint != other.finePrint) return false
        if (footer != other.footer) return false
        if (head != other.head) return false
        if (subHead != other.subHead) return false
        if (text != other.text) return false
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.buttonText)
        out.writeString(this.finePrint)
        out.writeString(this.footer)
        out.writeString(this.head)
        out.writeString(this.subHead)
        out.writeString(this.text)
    }

    class Creator : Parcelable.Creator<Popup> {
        override fun createFromParcel(parcel: Parcel): Popup {
            // Kotlin evaluates arguments left to right, so the six reads fill buttonText through
            // text in the order writeToParcel wrote them.
            return Popup(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Popup?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field so Android can find it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Popup> = Creator()
    }
}
