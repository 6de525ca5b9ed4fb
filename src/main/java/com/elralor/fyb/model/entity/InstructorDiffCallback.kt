/*
 * Lets a RecyclerView adapter match instructors by index and redraw one only when any of its five
 * fields differs.
 */
package com.elralor.fyb.model.entity

import androidx.recyclerview.widget.DiffUtil

class InstructorDiffCallback : DiffUtil.ItemCallback<Instructor>() {

    override fun areItemsTheSame(oldItem: Instructor, newItem: Instructor) =
        oldItem.index == newItem.index

    override fun areContentsTheSame(oldItem: Instructor, newItem: Instructor) =
        oldItem == newItem

}
