/*
 * Holds one page's data, filled from JSON through the SerializedName keys, and carries it between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel walk the eighteen
 * constructor fields in the same order, so the two must change together. Strings go through
 * writeString, and each nullable number or flag goes as a presence int: 0 for null, else 1 and
 * then the value. Videos go as a presence int, a count and each Video's own parcel form. equals
 * and hashCode also cover all eighteen fields, mutable ones included, and the alias properties
 * only forward to those fields.
 */
package com.elralor.fyb.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Page(

        @SerializedName("title")
        val title: String?,
        @SerializedName("cat_title")
        val catTitle: String?,
        @SerializedName("i")
        var i: Int?,
        @SerializedName("is_cat")
        val isCat: Boolean?,
        @SerializedName("color")
        var color: Int?,
        @SerializedName("wistia")
        val wistia: String?,
        var isBookMark: Boolean?,
        var isRead: Boolean?,
        var playbackPosition: Long?,
        var text: String?,

        @SerializedName("wpID")
        var wpID: Int?,
        @SerializedName("image")
        private val image: String?,
        @SerializedName("imageLarge")
        private val imageLarge: String?,
        @SerializedName("videos")
        val videos: List<Video>?,
        @SerializedName("locked")
        val locked: Boolean?,
        @SerializedName("backgroundPath")
        val backgroundPath: String?,
        @SerializedName("origin")
        val origin: String?,
        @SerializedName("thumbnail")
        val thumbnail: String?
) : Parcelable {

    // The flags under the names the readers use.
    val cat
        get() = isCat

    // isBookMark and isRead already own the JVM setters setBookMark and setRead.
    var bookMark
        get() = isBookMark
        /**
         * Writes through to isBookMark, so a change here also alters equals, hashCode and the
         * parcelled form; Java callers call it as putBookMark.
         */
        @JvmName("putBookMark") set(value) { isBookMark = value }

    var read
        get() = isRead
        @JvmName("putRead") set(value) { isRead = value }

    /**
     * Forwards to i, the field stored under the JSON key i.
     */
    var index
        get() = i
        set(value) { i = value }

    /**
     * Read-only under this name, although wpID itself is a var and can still be set directly.
     */
    val programId
        get() = wpID

    val content
        get() = text

    /**
     * Returns backgroundPath unchanged.
     */
    val foreground
        get() = backgroundPath

    /**
     * Prints all eighteen fields, the private image and imageLarge included, so the output grows
     * with text and videos.
     */
    override fun toString(): String {
        return "Page(" +
                "title=$title, " +
                "catTitle=$catTitle, " +
                "i=$i, isCat=$isCat, " +
                "color=$color, " +
                "wistia=$wistia, " +
                "isBookMark=$isBookMark, " +
                "isRead=$isRead, " +
                "playbackPosition=$playbackPosition, " +
                "text=$text, " +
                "wpID=$wpID, " +
                "image=$image, " +
                "imageLarge=$imageLarge, " +
                "videos=$videos, " +
                "locked=$locked, " +
                "backgroundPath=$backgroundPath, " +
                "origin=$origin, " +
                "thumbnail=$thumbnail" +
                ")"
    }

    override fun describeContents() = 0

    /**
     * Folds each field into result as 31 * result + hash, with null counting as 0 and overflow
     * wrapping. For title "a" (hash 97) and catTitle null, the first two steps give 97, then 31 *
     * 97 + 0 = 3007. Because i, color, bookmark, read, playback, text and wpID are vars, changing
     * one after a Page is used as a hash key changes its hash.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (catTitle?.hashCode() ?: 0)
        result = 31 * result + (i?.hashCode() ?: 0)
        result = 31 * result + (isCat?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (wistia?.hashCode() ?: 0)
        result = 31 * result + (isBookMark?.hashCode() ?: 0)
        result = 31 * result + (isRead?.hashCode() ?: 0)
        result = 31 * result + (playbackPosition?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (wpID?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (imageLarge?.hashCode() ?: 0)
        result = 31 * result + (videos?.hashCode() ?: 0)
        result = 31 * result + (locked?.hashCode() ?: 0)
        result = 31 * result + (backgroundPath?.hashCode() ?: 0)
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same eighteen fields as hashCode and stops at the first difference, so equal
     * pages always share a hash; videos compare as lists, element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Page) return false

        if (title != other.title) return false
        if (catTitle != other.catTitle) return false
        if (i != other.i) return false
        if (isCat != other.isCat) return false
        if (color != other.color) return false
        if (wistia != other.wistia) return false
        if (isBookMark != other.isBookMark) return false
        if (isRead != other.isRead) return false
        if (playbackPosition != other.playbackPosition) return false
        if (text != other.text) return false
        if (wpID != other.wpID) return false
        if (image != other.image) return false
        if (imageLarge != other.imageLarge) return false
        if (videos != other.videos) return false
        if (locked != other.locked) return false
        if (backgroundPath != other.backgroundPath) return false
        if (origin != other.origin) return false
        if (thumbnail != other.thumbnail) return false
        return true
    }

    /**
     * Example: i = 5 writes 1 then 5, i = null writes only 0, and isCat = true writes 1 then 1.
     * The reader in Creator relies on exactly this shape and order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.catTitle)
        if (this.i == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.i!!)
        }
        if (this.isCat == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (this.isCat) 1 else 0)
        }
        if (this.color == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.color!!)
        }
        out.writeString(this.wistia)
        if (this.isBookMark == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (this.isBookMark!!) 1 else 0)
        }
        if (this.isRead == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (this.isRead!!) 1 else 0)
        }
        // The presence flag is an int, but the value that follows is a long.
        if (this.playbackPosition == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(this.playbackPosition!!)
        }
        out.writeString(this.text)
        if (this.wpID == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.wpID!!)
        }
        out.writeString(this.image)
        out.writeString(this.imageLarge)
        // An empty list writes 1 then 0 and reads back as an empty list, distinct from null, which
        // writes only 0.
        if (this.videos == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.videos.size)
            for (video in this.videos) video.writeToParcel(out, flags)
        }
        if (this.locked == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (this.locked!!) 1 else 0)
        }
        out.writeString(this.backgroundPath)
        out.writeString(this.origin)
        out.writeString(this.thumbnail)
    }

    class Creator : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel): Page {
            var title: String? = parcel.readString()
            var catTitle: String? = parcel.readString()
            // The value readInt runs only when the flag read first is nonzero, which keeps the
            // reads aligned with the writes. Flag 1 then 5 gives 5, while flag 0 gives null and
            // consumes one int.
            var index: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            // Any nonzero second int reads as true, not just 1.
            var cat: Boolean? = if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true
            var color: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            var wistia: String? = parcel.readString()
            var bookMark: Boolean? = if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true
            var read: Boolean? = if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true
            var playbackPosition: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            var text: String? = parcel.readString()
            var wpID: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            var image: String? = parcel.readString()
            var imageLarge: String? = parcel.readString()
            val videos: ArrayList<Video>?
            if (parcel.readInt() == 0) {
                videos = null
            } else {
                val size = parcel.readInt()
                videos = ArrayList<Video>(size)
                // Each Video consumes its own portion of the parcel in turn; a null from
                // Video.CREATOR throws NullPointerException through !!.
                for (i in 0 until size) videos.add(Video.CREATOR.createFromParcel(parcel)!!)
            }
            var locked: Boolean? = if (parcel.readInt() == 0) null else if (parcel.readInt() == 0) false else true
            var backgroundPath: String? = parcel.readString()
            var origin: String? = parcel.readString()
            var thumbnail: String? = parcel.readString()
            // Arguments must stay in constructor order; swapping two adjacent String or Boolean
            // parameters here would still compile.
            return Page(title, catTitle, index, cat, color, wistia, bookMark, read, playbackPosition, text, wpID, image, imageLarge, videos, locked, backgroundPath, origin, thumbnail)
        }

        override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = Creator()
    }

}
