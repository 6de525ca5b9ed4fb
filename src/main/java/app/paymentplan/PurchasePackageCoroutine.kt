package app.paymentplan

import com.elralor.fyb.model.request.UpdateUserRequest
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import com.revenuecat.purchases.Package

/**
 * Coroutine-функция для [PaymentPlanFragment3]: после покупки [purchasedPackage] обновляет данные пользователя.
 */
internal suspend inline fun PaymentPlanFragment3.purchasePackageCoroutine(purchasedPackage: Package) {
    // The account is refreshed before customerID is read from it.
    (viewModel as PaymentPlanViewModel).refreshAccount()
    // Progress is emitted before the update request is made.
    mainViewModel.progressFlow.emit(Unit)
    // With no stored account, an empty customer id is sent.
    val customerId = mainViewModel.sharedPrefsRepository.getAccount()?.customerID ?: ""
    (viewModel as PaymentPlanViewModel).updateUser(UpdateUserRequest(
        customerId,
        mainViewModel.sharedPrefsRepository.email,
        purchasedPackage.product.id,
        purchasedPackage.product.title
    ))
}
