package com.elralor.fyb.ui.setting

import livedata.PageDataSource
import app.repository.AppRepository
import app.repository.SessionStore
import app.dialog.BaseViewModel

class SettingViewModel(
    val sharedPrefsRepository: SessionStore,
    val appRepository: AppRepository
) : BaseViewModel() {
    /**
     * The only member here; this class never posts to it itself.
     */
    val events = PageDataSource<Any>()
}
