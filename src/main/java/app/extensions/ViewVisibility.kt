/*
 * Show and hide views by visibility; a hidden view becomes View.GONE.
 */
@file:JvmName("ViewVisibility")

package app.extensions

import android.view.View
import androidx.core.view.isVisible

fun View.hide() {
    isVisible = false
}

fun View.show() {
    isVisible = true
}

fun View.setVisible(visible: Boolean) {
    isVisible = visible
}
