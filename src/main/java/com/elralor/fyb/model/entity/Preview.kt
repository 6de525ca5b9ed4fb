/*
 * Bundles a list of pages with a name, slug, type, description and counters, carried across
 * Android components as a Parcelable. Every field except order is non-null, so pages and
 * instructors are written without a presence flag and the reader asserts non-null strings with !!.
 * Only order gets the 0 or 1 flag. equals and hashCode cover all ten fields, including the mutable
 * pages and hasPreview.
 */
package com.elralor.fyb.model.entity

import android.os.Parcel
import android.os.Parcelable

class Preview(
        val name: String,
        val slug: String,
        val type: String,
        private val total: Int,
        var pages: List<Page>,
        private var instructors: List<String>,
        private val index: Int,
        val description: String,
        private val order: Int?,
        var hasPreview: Boolean
) : Parcelable {

    /**
     * Ints are added as their own value and hasPreview as 1 or 0; for example, total 3 adds 3
     * after the running result is multiplied by 31.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + slug.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + total
        result = 31 * result + pages.hashCode()
        result = 31 * result + instructors.hashCode()
        result = 31 * result + index
        result = 31 * result + description.hashCode()
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (if (hasPreview) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Preview(name=$name, slug=$slug, type=$type, total=$total, pages=$pages, instructors=$instructors, index=$index, description=$description, i=$order, hasPreview=$hasPreview)"
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Preview) return false

        if (name != other.name) return false
        if (slug != other.slug) return false
        if (type != other.type) return false
        if (total != other.total) return false
        if (pages != other.pages) return false
        if (instructors != other.instructors) return false
        if (index != other.index) return false
        if (description != other.description) return false
        if (order != other.order) return false
        if (hasPreview != other.hasPreview) return false

        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeString(this.slug)
        out.writeString(this.type)
        out.writeInt(this.total)
        // The size comes first so the reader knows how many Page parcels follow; each Page writes
        // its own presence flags inside.
        out.writeInt(this.pages.size)
        for (page in this.pages) page.writeToParcel(out, flags)
        out.writeStringList(this.instructors)
        out.writeInt(this.index)
        out.writeString(this.description)
        if (this.order == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.order)
        }
        out.writeInt(if (this.hasPreview) 1 else 0)
    }

    class Creator : Parcelable.Creator<Preview> {
        override fun createFromParcel(parcel: Parcel): Preview {
            // These reads mirror writeToParcel one for one; !! turns a null string into a
            // NullPointerException rather than letting a non-null field hold null.
            var name = parcel.readString()!!
            var slug = parcel.readString()!!
            var type = parcel.readString()!!
            var total = parcel.readInt()

            val size = parcel.readInt()
            val pages = ArrayList<Page>(size)
            // With size 0 the loop is skipped and pages stays an empty list, never null.
            if (size > 0) { // Read and set item
                for (i in 0 until size) pages.add(Page.CREATOR.createFromParcel(parcel)!!)
            }

            // Pairs with writeStringList, reading back the count and strings it wrote.
            var instructors = parcel.createStringArrayList()!!
            var index = parcel.readInt()
            var description = parcel.readString()!!
            var order = if (parcel.readInt() == 0) null else parcel.readInt()
            // Any nonzero int reads as true.
            var hasPreview = parcel.readInt() != 0
            return Preview(name, slug, type, total, pages, instructors, index, description, order, hasPreview)
        }

        override fun newArray(size: Int): Array<Preview?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Preview> = Creator()
    }
}
