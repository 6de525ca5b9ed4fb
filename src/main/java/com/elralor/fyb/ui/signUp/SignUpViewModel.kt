/*
 * Runs sign-up through the base request helper. On a result it publishes the submitted first and
 * last names as a Pair on pendingEvents, and it exposes the base loading and error streams under
 * the names other screens read.
 */
package com.elralor.fyb.ui.signUp

import livedata.PageDataSource
import app.repository.AppRepository
import app.repository.SessionStore
import app.dialog.BaseViewModel

class SignUpViewModel(
    val appRepository: AppRepository,
    @JvmField val sharedPrefsRepository: SessionStore
) : BaseViewModel() {

    val pendingEvents = PageDataSource<Any>()

    /** The change-password sheet's names for the loading state and the last error. */
    val resultEvents get() = loading
    val errorEvents get() = error

    fun signUp(
        email: String,
        firstName: String?,
        password: String?,
        lastName: String?
    ) {
        // The posted pair comes from the arguments, not the response. A sign-up for first name Ann
        // and a null last name posts Pair("Ann", null).
        launchRequest(onResult = {
            pendingEvents.value = firstName to lastName
        }) {
            appRepository.signUp(email, firstName, password, lastName)
        }
    }

}
