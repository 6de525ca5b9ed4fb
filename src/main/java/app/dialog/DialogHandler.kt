package app.dialog

import alertdialog.AlertListener

/**
 * A screen that shows messages in an alert with one button.
 */
interface DialogHandler {
    fun showMessageDialog(title: String, message: String, titleButton: String, callback: AlertListener?)
}
