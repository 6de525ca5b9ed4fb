/*
 * Shows an offer popup from the Popup that the caller puts in the arguments under EXTRA_OFFER.
 * Each text view gets one field of that Popup and is hidden when the field is null or empty. The
 * continue button and the close icon both just dismiss.
 */
package app.ui.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.elralor.fyb.model.entity.Popup
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.paymentPlan.PaymentPlanViewModel
import app.preview.HiltFragmentBase
import app.binding.PopupBinding

class PopupFragment:
    HiltFragmentBase<PopupBinding, PaymentPlanViewModel>(
        PaymentPlanViewModel::class, 2
    ) {

    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PopupBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // The single-argument getParcelable is deprecated on newer API levels, and this suppresses
        // only that warning.
        @Suppress("DEPRECATION")
        val offer = arguments?.getParcelable<Popup>(EXTRA_OFFER)
        with(viewBinding) {
            // If no Popup was passed, offer is null, every field reads as null, and every one of
            // these views is hidden.
            tvTitleOffer.isVisible = !offer?.head.isNullOrEmpty()
            tvTitleOffer.text = offer?.head

            tvSubTitleOffer.isVisible = !offer?.subHead.isNullOrEmpty()
            tvSubTitleOffer.text = offer?.subHead

            tvDescription.isVisible = !offer?.text.isNullOrEmpty()
            tvDescription.text = offer?.text

            btContinue.isVisible = !offer?.buttonText.isNullOrEmpty()
            btContinue.text = offer?.buttonText

            tvFooter.isVisible = !offer?.footer.isNullOrEmpty()
            tvFooter.text = offer?.footer

            tvFinePrint.isVisible = !offer?.finePrint.isNullOrEmpty()
            tvFinePrint.text = offer?.finePrint
        }
        with(viewBinding.btContinue) {
            setOnClickListener {
                dismiss()
            }
        }
        with(viewBinding.ivClose) {
            setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {

        /**
         * Argument key under which the caller stores the Popup.
         */
        const val EXTRA_OFFER = "EXTRA_OFFER"
    }

}
