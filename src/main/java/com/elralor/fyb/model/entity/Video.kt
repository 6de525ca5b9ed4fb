/*
 * Holds one video marker that Gson builds from JSON keys such as left, top and color_key, and
 * passes it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order and the same presence flag before each nullable number, or every
 * later value is read from the wrong offset.
 */
package com.elralor.fyb.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("index") val index: Int?,
    @SerializedName("color") val color: String?,
    @SerializedName("wistia") val wistia: String?,
    @SerializedName("left") val let: Double?,
    @SerializedName("top") val top: Double?,
    @SerializedName("angle") var angle: Int?,
    var playbackPosition: Long?,
    @SerializedName("color_key") val colorKey: Int?
) : Parcelable {

    /** The poster's names for the marker's place, turn, number and video: left, top, angle, index and wistia. */
    val x: Double? get() = let
    val y: Double? get() = top
    val rotation: Int? get() = angle
    val number: Int? get() = index
    val videoId: String? get() = wistia
    val order: Int? get() = index
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable number is written as a flag int, 0 for null or 1 followed by the value, so
        // an index of 5 writes 1 then 5 and a null index writes only 0.
        if (index == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(index)
        }
        // writeString accepts null itself, so the two strings need no flag.
        out.writeString(color)
        out.writeString(wistia)
        if (let == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(let)
        }
        if (top == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(top)
        }
        if (angle == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // angle and playbackPosition are var, so Kotlin cannot smart-cast them after the null
            // check and needs !! here.
            out.writeInt(angle!!)
        }
        if (playbackPosition == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(playbackPosition!!)
        }
        if (colorKey == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(colorKey)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video?> = object : Parcelable.Creator<Video?> {
            override fun createFromParcel(parcel: Parcel): Video {
                // Kotlin evaluates arguments left to right, so each flag is read just before its
                // value, in write order, and a flag of 0 skips the value read.
                return Video(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }
}
