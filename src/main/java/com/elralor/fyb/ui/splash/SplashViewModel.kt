/*
 * State for SplashActivity: events carries the Unit that routes an account whose password was
 * changed, and navigated marks a content-link launch.
 */
package com.elralor.fyb.ui.splash

import livedata.PageDataSource
import app.repository.AppRepository
import app.repository.SessionStore
import app.dialog.BaseViewModel

class SplashViewModel(
    appRepository: AppRepository,
    sharedPrefsRepository: SessionStore
) : BaseViewModel() {

    val events = PageDataSource<Unit>()
    @JvmField
    var navigated = false

    init {
        // Created and never used
        PageDataSource<Any>()
    }

}
