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
     * The settings events: [SettingEvent]s, and true after logout's clear.
     */
    val events = PageDataSource<Any>()

    /**
     * What the settings screen reacts to on [events].
     */
    sealed class SettingEvent {
        class ShowProgress(val is_show: Boolean) : SettingEvent()
        class Error(val title: String?, val message: String?, val e: Throwable?) : SettingEvent()
        object Navigate : SettingEvent()
        object RequestSuccess : SettingEvent()
        object AccountLoaded : SettingEvent()
        object AccountDeleted : SettingEvent()
        object ResetTriggered : SettingEvent()
    }

    /**
     * Deletes the account on the server; then [SettingEvent.AccountDeleted].
     */
    fun deleteAccount() = launchUpdate(onSuccess = { events.value = SettingEvent.AccountDeleted }) {
        appRepository.deleteUser()
    }
}
