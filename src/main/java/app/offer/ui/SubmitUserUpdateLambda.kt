/*
 * Refreshes the account, emits Unit on the shared error flow, then sends an update request built
 * from the stored customer and user IDs and the package's product SKU and title.
 */
package app.offer.ui

import com.elralor.fyb.model.request.UpdateUserRequest
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import com.revenuecat.purchases.Package

internal suspend fun OfferFragment.submitUserUpdateLambda(pack: Package){
    (viewModel as PaymentPlanViewModel).refreshAccount()
    // Runs before the update request is built.
    mainViewModel.errorFlow.emit(Unit)
    (viewModel as PaymentPlanViewModel).updateUser(
        UpdateUserRequest(
            mainViewModel.sharedPrefsRepository.getAccount()?.customerID ?: "",
            mainViewModel.sharedPrefsRepository.getUserId(),
            pack.product.sku,
            pack.product.title,
        )
    )
}
