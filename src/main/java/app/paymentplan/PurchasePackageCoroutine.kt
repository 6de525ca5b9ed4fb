/*
 * After a purchase, refreshes the account and emits a progress signal. It then sends updateUser
 * the customer ID, the user ID and the purchased product's SKU and title.
 */
package app.paymentplan

import com.elralor.fyb.model.request.UpdateUserRequest
import com.revenuecat.purchases.Package

/**
 * Coroutine-функция для [PaymentPlanFragment3]: после покупки [purchasedPackage] обновляет данные пользователя.
 */
internal suspend inline fun PaymentPlanFragment3.purchasePackageCoroutine(purchasedPackage: Package) {
    this.paymentPlanViewModel.refreshAccount()
    mainViewModel.progressFlow.emit(Unit)
    // A missing account or customer ID sends an empty string.
    val customerId = mainViewModel.sharedPrefsRepository.getAccount()?.customerID ?: ""
    paymentPlanViewModel.updateUser(UpdateUserRequest(
        customerId,
        mainViewModel.sharedPrefsRepository.getUserId(),
        purchasedPackage.product.sku,
        purchasedPackage.product.title
    ))
}
