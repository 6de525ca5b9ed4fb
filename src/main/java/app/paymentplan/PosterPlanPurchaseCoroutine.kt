/*
 * Handles the steps after a purchase for PaymentPlanFragment2 in its lifecycle scope. It refreshes
 * the account, signals the main error flow, then sends an update request with the package's sku
 * and title. The customer id falls back to an empty value when no account is saved.
 */
package app.paymentplan

import androidx.lifecycle.lifecycleScope
import com.elralor.fyb.model.request.UpdateUserRequest
import com.revenuecat.purchases.Package
import kotlinx.coroutines.launch

internal fun PaymentPlanFragment2.posterPlanPurchaseCoroutine(purchasePackage: Package) =
    lifecycleScope.launch() {
        paymentPlanViewModel.refreshAccount()
        mainViewModel.errorFlow.emit(Unit)
        paymentPlanViewModel.updateUser(
            UpdateUserRequest(
                customerId = mainViewModel.sharedPrefsRepository.getAccount()?.customerID ?: "",
                email = mainViewModel.sharedPrefsRepository.email,
                productId = purchasePackage.product.sku,
                productTitle = purchasePackage.product.title,
            )
        )
    }
