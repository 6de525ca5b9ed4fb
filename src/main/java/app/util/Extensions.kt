package app.util

import android.app.Activity
import browser.BrowserHelper

/** A null Boolean reads as false. */
fun Boolean?.orFalse() = this ?: false

/** A null Boolean reads as true. */
fun Boolean?.orTrue() = this ?: true

/** A null Int reads as 0. */
fun Int?.orZero() = this ?: 0

/** Paints the status bar in the colour resource given. */
fun Activity.setStatusBarColor(colorRes: Int) = BrowserHelper.setStatusBarColor(this, colorRes)
