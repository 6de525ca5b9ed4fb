/*
 * Declares a view model that takes constructor arguments but never stores them.
 */
package com.elralor.fyb.ui.home

import app.dialog.BaseViewModel
import app.repository.AppRepository
import app.repository.SessionStore

class HomeViewModel(
    appRepository: AppRepository,
    sharedPrefsRepository: SessionStore
) : BaseViewModel()
