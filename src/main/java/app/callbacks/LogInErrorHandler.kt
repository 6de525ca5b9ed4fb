package app.callbacks

import app.dialog.DialogHandler
import com.revenuecat.purchases.PurchasesError

/**
 * Shows why the purchases service refused the log-in, on the screen that asked for it.
 */
class LogInErrorHandler(val owner: DialogHandler, val kind: Int) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        owner.showMessageDialog("Something Went Wrong", error.message, "", null)
    }
}
