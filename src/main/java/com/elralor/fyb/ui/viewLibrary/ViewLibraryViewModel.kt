/*
 * Extends BaseViewModel and exposes the SessionStore it receives as a public read-only property.
 */
package com.elralor.fyb.ui.viewLibrary

import app.dialog.BaseViewModel
import app.repository.AppRepository
import app.repository.SessionStore

class ViewLibraryViewModel(
    appRepository: AppRepository,
    val sharedPrefsRepository: SessionStore,
) : BaseViewModel(){

}
