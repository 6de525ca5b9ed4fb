package com.elralor.fyb.ui.setting

import androidx.lifecycle.CodedFunction
import livedata.PageDataSource
import app.repository.AppRepository
import app.repository.SessionStore
import app.dialog.BaseViewModel

class SettingViewModel(
    val sharedPrefsRepository: SessionStore,
    val appRepository: AppRepository
) : BaseViewModel() {
    /**
     * True once the account is deleted and the session cleared.
     */
    val events = PageDataSource<Any>()

    /** The repository, under the name that the settings' reset task reads. */
    @JvmField
    val repository = appRepository

    /**
     * Deletes the account on the server; then the session is cleared and true is posted on [events].
     */
    fun deleteAccount() = launchUpdate(onSuccess = { CodedFunction(this, 8).invoke() }) {
        appRepository.deleteUser()
    }
}
