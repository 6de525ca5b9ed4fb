package com.elralor.fyb.model.entity

import androidx.recyclerview.widget.DiffUtil

/**
 * Contents compare every field through Page.equals, while items compare only wistia.
 */
class PageDiffCallback : DiffUtil.ItemCallback<Page>() {

    override fun areContentsTheSame(
            oldItem: Page,
            newItem: Page
    ) = oldItem == newItem

    override fun areItemsTheSame(
            oldItem: Page,
            newItem: Page
    ) = oldItem.wistia == newItem.wistia
}
