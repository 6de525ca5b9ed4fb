package purchase

import android.app.Activity
import android.util.Log
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback

/**
 * The offerings fetched when the main screen opens, so that the paywalls find them ready; the
 * answer is logged.
 */
class OfferingsCallback(val activity: Activity) : ReceiveOfferingsCallback {
    override fun onReceived(offerings: Offerings) {
        Log.d("Offerings", "current offering: ${offerings.current?.identifier}")
    }

    override fun onError(error: PurchasesError) {
        Log.e("Offerings", error.message)
    }
}
