package com.elralor.fyb.model.entity

import z3.c_2

/**
 * d compares every field through Page.equals, while e compares only wistia.
 */
class PageDiffCallback : c_2<Page>() {

    override fun d(
            oldItem: Page,
            newItem: Page
    ) = oldItem == newItem

    override fun e(
            oldItem: Page,
            newItem: Page
    ) = oldItem.wistia == newItem.wistia
}
