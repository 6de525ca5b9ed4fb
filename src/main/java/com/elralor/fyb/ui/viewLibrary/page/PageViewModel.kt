/*
 * Extends BaseViewModel and keeps one private PageDataSource created with the type argument Any.
 */
package com.elralor.fyb.ui.viewLibrary.page

import app.dialog.BaseViewModel
import livedata.PageDataSource
import app.repository.AppRepository

class PageViewModel(
    appRepository: AppRepository,
) : BaseViewModel() {

    private val pageDataSource = PageDataSource<Any>()

}
