/*
 * Pairs a library slug with a reading position i and its pages, as a plain value compared by all
 * three fields.
 */
package com.elralor.fyb.model.entity

@Suppress("MemberVisibilityCanBePrivate")
class LibraryInfo(
    val slug: String,
    var i: Int,
    val pages: List<Page>
) {
    // The reading progress is the page index i.
    fun getProgress() = i

    /**
     * Writes straight through to i with no range check, so negative or past-the-end values are
     * kept.
     */
    fun setProgress(progress: Int) {
        i = progress
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is LibraryInfo -> false
            this.slug != other.slug -> false
            this.i != other.i -> false
            this.pages != other.pages -> false
            else -> true
        }

    override fun hashCode(): Int =
        (slug.hashCode() * 31 + i) * 31 + pages.hashCode()

    override fun toString() =
        "LibraryInfo(slug=$slug, i=$i, pages=$pages)"

}
