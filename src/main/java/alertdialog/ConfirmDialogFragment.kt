/*
 * Shows a two-button alert whose title, message and button labels are read from its arguments
 * bundle in setupViews. The positive button dismisses the alert and then calls listener, if one
 * was set before the tap; the negative button only dismisses it.
 */
package alertdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elralor.FYB.databinding.DialogConfirmBinding
import app.dialog.BaseDialogFragment
import com.elralor.fyb.base.EmptyViewModel

/**
 * An alert with a positive and a negative button: the positive one calls the listener, both close
 * it.
 */
class ConfirmDialogFragment : BaseDialogFragment<EmptyViewModel>(EmptyViewModel::class) {
    var listener: AlertListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogConfirmBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // Throws IllegalStateException if the fragment was created without arguments; a key absent
        // from the bundle gives null, shown as empty text.
        val args = requireArguments()
        (binding as DialogConfirmBinding).apply {
            tvTitle.text = args.getString("TITLE_EXTRA")
            tvContent.text = args.getString("MESSAGE_EXTRA")
            btnPositive.text = args.getString("TITLE_BUTTON_POSITIVE_EXTRA")
            btnNegative.text = args.getString("TITLE_BUTTON_NEGATIVE_EXTRA")
            btnPositive.setOnClickListener {
                dismiss()
                listener?.onClick()
            }
            btnNegative.setOnClickListener { dismiss() }
        }
    }
}
