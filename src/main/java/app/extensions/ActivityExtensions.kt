package app.extensions

import android.app.Activity
import browser.BrowserHelper

/** Paints the status bar in the colour resource given. */
fun Activity.coreResources(colorRes: Int) = BrowserHelper.setStatusBarColor(this, colorRes)
