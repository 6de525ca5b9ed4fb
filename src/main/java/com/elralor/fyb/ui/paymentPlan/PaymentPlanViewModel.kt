package com.elralor.fyb.ui.paymentPlan

import androidx.lifecycle.CodedFunction
import com.elralor.fyb.model.request.UpdateUserRequest
import com.elralor.fyb.model.response.ThumbResponse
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
    @JvmField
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
     * A null code is passed to the repository as is; the thumbnail's URL is posted to errorEvents,
     * which the paywalls show as their welcome image.
     */
    fun validateCoupon(code: String?) {
        launchRequest<ThumbResponse>(false, {
            errorEvents.value = it.thumbUrl
        }) {
            appRepository.validateCoupon(code)
        }
    }

    /**
     * The update's success posts Unit on purchaseEvents, which the paywalls read as the purchase done.
     */
    fun updateUser(body: UpdateUserRequest?) {
        launchUpdate(onSuccess = {
            CodedFunction(this, 7).invoke()
        }) {
            appRepository.updateUser(body)
        }
    }

    /**
     * The yearly plan (the paywall's first option) is selected; the purchase buys the selected package then.
     */
    @JvmField
    var planSelected = true
}
