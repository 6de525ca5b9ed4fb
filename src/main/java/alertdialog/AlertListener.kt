package alertdialog

/**
 * Called when the button of an alert is tapped, after the alert is dismissed.
 */
fun interface AlertListener {
    fun onClick()
}

/** The sheets' name for AlertListener. */
typealias AlertCallback = AlertListener
