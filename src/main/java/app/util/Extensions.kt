package app.util

import extensions.isTrue
import util.toIntOrZero

import android.app.Activity
import browser.BrowserHelper

/** A null Boolean reads as false. */
fun Boolean?.orFalse() = isTrue

/** A null Boolean reads as true. */
fun Boolean?.orTrue() = this ?: true

/** A null Int reads as 0. */
fun Int?.orZero() = toIntOrZero()

/** Paints the status bar in the colour resource given. */
fun Activity.setStatusBarColor(colorRes: Int) = BrowserHelper.setStatusBarColor(this, colorRes)
