/*
 * Shows AlertDialogFragment alerts from a weakly held context and shows or dismisses a separate
 * AppDialog. showAlert puts its strings into the fragment's arguments under the keys the fragment
 * reads, then shows it through the activity's fragment manager. show, dismiss and hide act on the
 * AppDialog, not on the alert fragment.
 */
package alertdialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

class AlertDialogHelper(context: Context) {
    var contextRef: WeakReference<Context>
    var dialog: AppDialog?

    init {
        contextRef = WeakReference(context)
        dialog = AppDialog(contextRef.get()!!)
    }

    fun showAlert(title: String, message: String, titleButton: String, listener: AlertListener?) {

        val alertDialogFragment = AlertDialogFragment()
        alertDialogFragment.arguments = Bundle().apply {
            putString("TITLE_EXTRA", title)
            putString("MESSAGE_EXTRA", message)
            putString("TITLE_BUTTON_EXTRA", titleButton)
        }
        alertDialogFragment.listener = listener

        // The referenced context must still exist and be an AppCompatActivity, or the cast throws.
        // The class simple name is the fragment tag.
        alertDialogFragment.show((contextRef.get() as AppCompatActivity).supportFragmentManager, AlertDialogFragment::class.java.simpleName)
    }

    /** The same as showAlert, under the name that the Java dialog base calls. */
    fun showMessage(title: String, message: String, titleButton: String, listener: AlertListener?) =
        showAlert(title, message, titleButton, listener)

    fun dismiss() {
        dialog?.dismiss()
    }

    /** The same as dismiss, under the name that the dialog base calls. */
    fun hide() = dismiss()

    fun show() {
        dialog?.show()
    }
}
