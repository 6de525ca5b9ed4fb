/*
 * Holds one library record, which Gson fills from the annotated JSON keys, and passes it between
 * Android components as a Parcel. writeToParcel and Creator.createFromParcel must handle the
 * eighteen constructor values in the same order. Each nullable Int goes as a presence flag
 * followed by its value. equals and hashCode cover all eighteen values, including mutable ones
 * such as pages, color, isShare and iShare, so changing any of them changes how the object
 * compares and hashes.
 */
package com.elralor.fyb.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Suppress(
    "unused",
    "MemberVisibilityCanBePrivate"
)
class Library(
    @SerializedName("name") val name: String?,
    @SerializedName("slug") val slug: String,
    @SerializedName("type") val type: String?,
    @SerializedName("total") val total: Int?,
    var pages: List<Page>,
    private var i: Int?,
    @SerializedName("index") val index: Int,
    @SerializedName("color") var color: Int,
    @SerializedName("instructors") val instructorsSlug: List<String>,
    @SerializedName("wpID") val wpID: Int?,
    @SerializedName("unlocked") val unlocked: Boolean,
    @SerializedName("hasPreview") val hasPreview: Boolean,
    @SerializedName("description") val description: String?,
    var isShare: Boolean,
    var wpIDShare: Int,
    var iShare: Int,
    @SerializedName("orientation") val orientation: String?,
    @SerializedName("hexColor") val hexColor: String?
) : Parcelable {

    /**
     * True only for the exact lowercase type "poster". A null type or any other spelling gives
     * false.
     */
    val isPoster
        get() = type == "poster"

    /**
     * Any orientation other than exactly "landscape", including null, counts as not landscape.
     */
    val isLandscape
        get() = orientation == "landscape"

    // Flags this library as a shared one.
    fun markAsShare() {
        isShare = true
    }

    /**
     * Has the same effect as markAsShare. Because isShare is part of equals and hashCode, calling
     * either one changes this instance's hash.
     */
    fun markShared() = markAsShare()

    val isUnlocked
        get() = unlocked

    /**
     * Both isUnlocked and isFree return unlocked, so they can never disagree.
     */
    val isFree
        get() = unlocked

    // The share link names the library by its slug.
    val identifier
        get() = slug

    // The player finds the library's "rtn" entry by its slug too.
    val rtnKey
        get() = slug

    // The page index a shared link opens at.
    var shareIndex: Int
        get() = iShare
        set(value) { iShare = value }

    class Creator : Parcelable.Creator<Library> {

        /**
         * Reads values in the exact order writeToParcel wrote them. Kotlin evaluates arguments
         * left to right, so each "readInt() == 0" flag is read before its value, and a 0 flag
         * gives null without consuming a value. Slug and the instructor list are asserted non-null
         * to match their non-null properties.
         */
        override fun createFromParcel(`in`: Parcel): Library {
            `in`.run {
                return Library(
                    readString(),
                    readString()!!,
                    readString(),
                    if (readInt() == 0) null
                    else readInt(),
                    List(readInt()) { Page.CREATOR.createFromParcel(this) },
                    if (readInt() == 0) null
                    else readInt(),
                    readInt(),
                    readInt(),
                    createStringArrayList()!!,
                    if (readInt() == 0) null
                    else readInt(),
                    readInt() != 0,
                    readInt() != 0,
                    readString(),
                    readInt() != 0,
                    readInt(),
                    readInt(),
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int) =
            arrayOfNulls<Library>(size)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is Library -> false
            this.name != other.name -> false
            this.slug != other.slug -> false
            this.type != other.type -> false
            this.total != other.total -> false
            this.pages != other.pages -> false
            this.i != other.i -> false
            this.index != other.index -> false
            this.color != other.color -> false
            this.instructorsSlug != other.instructorsSlug -> false
            this.wpID != other.wpID -> false
            this.unlocked != other.unlocked -> false
            this.hasPreview != other.hasPreview -> false
            this.description != other.description -> false
            this.isShare != other.isShare -> false
            this.wpIDShare != other.wpIDShare -> false
            this.iShare != other.iShare -> false
            this.orientation != other.orientation -> false
            this.hexColor != other.hexColor -> false
            else -> true
        }

    /**
     * Folds each field in with the usual multiply-by-31 step. Nullable fields use Any?.hashCode(),
     * which is 0 for null, and each boolean counts as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + total.hashCode()
        result = 31 * result + pages.hashCode()
        result = 31 * result + i.hashCode()
        result = 31 * result + index
        result = 31 * result + color
        result = 31 * result + instructorsSlug.hashCode()
        result = 31 * result + wpID.hashCode()
        result = 31 * result + (if (unlocked) 1 else 0)
        result = 31 * result + (if (hasPreview) 1 else 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + (if (isShare) 1 else 0)
        result = 31 * result + wpIDShare
        result = 31 * result + iShare
        result = 31 * result + orientation.hashCode()
        result = 31 * result + hexColor.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            writeString(name)
            writeString(slug)
            writeString(type)
            // Example: total = 12 writes 1 and then 12. total = null writes only 0, which Creator
            // reads back as null.
            if (total == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(total)
            }
            // The count comes first so that Creator can rebuild the list with List(size). Each
            // page then writes its own fields inline, so if Page reads back anything other than
            // what it writes, every later field shifts.
            writeInt(pages.size)
            pages.forEach { it.writeToParcel(dest, flags) }
            if (i == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Unlike total and wpID, i is a var, so Kotlin won't smart cast it after the null
                // check and the !! is needed.
                writeInt(i!!)
            }
            writeInt(index)
            writeInt(color)
            // Paired with createStringArrayList in Creator. An empty list round-trips as empty.
            writeStringList(instructorsSlug)
            if (wpID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(wpID)
            }
            writeInt(if (unlocked) 1 else 0)
            writeInt(if (hasPreview) 1 else 0)
            writeString(description)
            // Booleans travel as 1 or 0 and are read back as readInt() != 0.
            writeInt(if (isShare) 1 else 0)
            writeInt(wpIDShare)
            writeInt(iShare)
            writeString(orientation)
            writeString(hexColor)
            Unit
        }

    override fun toString() =
        "Library(name=$name, slug=$slug, type=$type, total=$total, pages=$pages, i=$i, index=$index, color=$color, instructorsSlug=$instructorsSlug, wpID=$wpID, unlocked=$unlocked, hasPreview=$hasPreview, description=$description, isShare=$isShare, wpIDShare=$wpIDShare, iShare=$iShare, orientation=$orientation, hexColor=$hexColor)"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Library> = Creator()

    }
}
