package com.elralor.fyb.ui.paymentPlan

import com.elralor.fyb.model.request.UpdateUserRequest
import com.revenuecat.purchases.Package
import livedata.PageDataSource
import app.repository.AppRepository
import app.repository.SessionStore
import app.dialog.BaseViewModel

class PaymentPlanViewModel(
    val appRepository: AppRepository,
    val sharedPrefsRepository: SessionStore
) : BaseViewModel() {

    val purchaseEvents = PageDataSource<Any>()
    val errorEvents = PageDataSource<Any>()

    var initialLoad = true
    var selectedPackage: Package? = null

    /**
     * Marks the stored account active and saves it back. Does nothing when no account is stored.
     */
    fun refreshAccount(){
        var account = sharedPrefsRepository.getAccount()
        account?. markActive()
        account?. let{
            sharedPrefsRepository.setAccount(it)
        }
    }

    /**
     * A null code is passed to the repository as is; the result is posted to purchaseEvents.
     */
    fun validateCoupon(code: String?) {
        launchRequest(false, {
            purchaseEvents.value = it
        }) {
            appRepository.validateCoupon(code)
        }
    }

    /**
     * The update's success value is posted on errorEvents.
     */
    fun updateUser(body: UpdateUserRequest?) {
        launchRequest(onResult = {
            errorEvents.value = it
        }) {
            appRepository.updateUser(body)
        }
    }
}
