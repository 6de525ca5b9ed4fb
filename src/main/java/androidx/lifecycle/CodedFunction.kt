// Kind 1 reads savedStateHandlesVM, which is internal to the served lifecycle-viewmodel-savedstate.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import com.elralor.fyb.ui.setting.SettingViewModel
import app.dialog.BaseBottomSheetFragment
import app.dialog.BaseDialogFragment
import app.dialog.BaseDialogFragment2
import okhttp3.internal.connection.RealConnection
import javax.net.ssl.SSLPeerUnverifiedException
import java.security.cert.X509Certificate
import com.elralor.fyb.ui.MainViewModel
import util.toIntOrZero

/**
 * Behaviour chosen by code E, applied to receiver F; a receiver of the wrong type for its code
 * throws ClassCastException.
 */
class CodedFunction(val F: Any?, val E: Int) : () -> Any? {

    /**
     * Codes 3 and 4 pick the bottom sheet and dialog bases; any other code, 5 included, casts F to
     * BaseDialogFragment2.
     */
    fun a(): Any? = when (E) {
        3 -> (F as BaseBottomSheetFragment<*, *>).viewModelStore
        4 -> (F as BaseDialogFragment<*>).viewModelStore
        else -> (F as BaseDialogFragment2<*>).viewModelStore
    }

    override fun invoke(): Any? {
        return when (E) {
            // Codes 0, 6, 7 and 8 run their side effect in runAction and return Unit.
            0 -> {
                runAction()
                Unit
            }
            1 -> {
                (F as ViewModelStoreOwner).savedStateHandlesVM
            }
            // Pairs F's a and u in a new ValuePair.
            2 -> {
                val item = F as v0.ValuePairSource
                v0.ValuePair(item.a, item.u)
            }
            3 -> a()
            4 -> a()
            5 -> a()
            6 -> {
                runAction()
                Unit
            }
            7 -> {
                runAction()
                Unit
            }
            8 -> {
                runAction()
                Unit
            }
            9 -> F
            // E 10 and every unlisted code go to handshakeCertificates.
            10 -> handshakeCertificates()
            else -> handshakeCertificates()
        }
    }

    /**
     * Code 8 and every unlisted code clear the settings store, then post true to its events.
     */
    fun runAction() {
        when (E) {
            // Detaching the runner makes the live data's onActive and onInactive skip launching or
            // cancelling.
            0 -> {
                (F as CoroutineBlockLiveData).m = null
            }
            6 -> {
                val model = F as MainViewModel
                // A null currentLibrary gives the key "null", as Kotlin's toString of null does.
                model.indexMap[model.currentLibrary?.wpID.toString()] = (F as MainViewModel).currentPage?.i.toIntOrZero()
            }
            7 -> {
                (F as PaymentPlanViewModel).purchaseEvents.postValue(Unit)
            }
            else -> {
                (F as SettingViewModel).sharedPrefsRepository.clear()
                (F as SettingViewModel).events.postValue(true)
            }
        }
    }

    /**
     * Code 10 invokes F, turning an unverified peer into an empty list; other codes list the
     * handshake's peer certificates, throwing NullPointerException without a handshake.
     */
    fun handshakeCertificates(): List<*> {
        return when (E) {
            10 -> {
                try {
                    (F as (() -> List<*>)).invoke()
                } catch (e: SSLPeerUnverifiedException) {
                    listOf<Any>()
                }
            }
            else -> {
                (F as RealConnection).handshake()!!.peerCertificates.map { it as X509Certificate }
            }
        }
    }
}
