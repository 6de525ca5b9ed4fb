package app.paymentplan

import androidx.lifecycle.lifecycleScope
import com.elralor.fyb.model.request.UpdateUserRequest
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import com.revenuecat.purchases.Package
import kotlinx.coroutines.launch

internal fun PaymentPlanFragment2.posterPlanPurchaseCoroutine(purchasePackage: Package) =
    lifecycleScope.launch() {
        (viewModel as PaymentPlanViewModel).refreshAccount()
        mainViewModel.errorFlow.emit(Unit)
        (viewModel as PaymentPlanViewModel).updateUser(
            UpdateUserRequest(
                customerId = mainViewModel.sharedPrefsRepository.getAccount()?.customerID ?: "",
                email = mainViewModel.sharedPrefsRepository.email,
                productId = purchasePackage.product.id,
                productTitle = purchasePackage.product.title,
            )
        )
    }
