/*
 * Signals the main view model's progress flow once, inside the fragment's lifecycle scope.
 */
package app.paymentplan

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun PaymentPlanFragment2.posterPlanLoadCoroutine() =
    lifecycleScope.launch() {
        mainViewModel.progressFlow.emit(Unit)
    }
