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
                userID = mainViewModel.sharedPrefsRepository.getAccount()?.customerID ?: "",
                plan = mainViewModel.sharedPrefsRepository.getCustomerType(),
                skuPayment = purchasePackage.product.sku,
                skuPlan = purchasePackage.product.title,
            )
        )
    }
