/*
 * Empty view model; the repository is a plain constructor parameter and is not kept.
 */
package com.elralor.fyb.ui.libraryDetail

import app.repository.AppRepository
import app.dialog.BaseViewModel

class LibraryDetailViewModel(appRepository: AppRepository) : BaseViewModel() {

}
