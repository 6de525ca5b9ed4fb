/*
 * Lets a RecyclerView adapter treat libraries with equal slugs as the same item and redraw one
 * when equals finds a change.
 */
package com.elralor.fyb.model.entity

import androidx.recyclerview.widget.DiffUtil

class LibraryDiffCallback : DiffUtil.ItemCallback<Library>() {

    override fun areItemsTheSame(oldItem: Library, newItem: Library): Boolean =
        oldItem.slug == newItem.slug

    override fun areContentsTheSame(oldItem: Library, newItem: Library): Boolean =
        oldItem == newItem

}
