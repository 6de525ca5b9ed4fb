/*
 * Shows a one-button alert whose title, message and button label come from the fragment's
 * arguments, and reports the button press to an optional listener. createBinding inflates the
 * layout and builds the binding. setupViews then reads the arguments and fills the views. onStart
 * stops taps outside the dialog from closing it.
 */
package alertdialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.DialogAlertBinding
import app.dialog.BaseDialogFragment
import com.elralor.FYB.R
import com.elralor.fyb.base.EmptyViewModel

class AlertDialogFragment : BaseDialogFragment<EmptyViewModel>(EmptyViewModel::class) {

    /**
     * Empty until setupViews reads the arguments. After that, a key missing from the Bundle leaves
     * the value null.
     */
    private var title: String? = ""
    private var message: String? = ""
    private var titleButton: String? = ""
    var listener: AlertListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_alert, container, false)
        // Id of the first required child view that could not be found
        val missingId = run {
            val btnPositive = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnPositive)
                ?: return@run R.id.btnPositive
            val tvContent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvContent)
                ?: return@run R.id.tvContent
            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                ?: return@run R.id.tvTitle
            // Reached only when all three views were found. Any lookup that fails ends the run
            // block with that view's id instead.
            return DialogAlertBinding(view as RelativeLayout, btnPositive, tvContent, tvTitle)
        }
        // Reached only after a failed lookup; the resource name identifies the missing view in the
        // exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {

        arguments?.let {
            title = it.getString("TITLE_EXTRA")
            message = it.getString("MESSAGE_EXTRA")
            titleButton = it.getString("TITLE_BUTTON_EXTRA")
        }

        (binding!! as DialogAlertBinding).apply {
            tvTitle.text = title
            tvContent.text = message
            // A null or empty label keeps the button text set by the layout.
            if (!titleButton.isNullOrEmpty())
                btnPositive.text = titleButton
            // The title is only ever made visible here, never hidden, so an empty title leaves the
            // layout's own visibility in place.
            if (!title.isNullOrEmpty())
                tvTitle.visibility = View.VISIBLE
            // The dialog is dismissed before the listener runs, so the listener sees a dialog that
            // is already closing.
            btnPositive.setOnClickListener {
                dismiss()
                listener?.onClick()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

}
