package app.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Touching a view that is not a text field hides the keyboard; the touch goes on to the view.
 */
object HideKeyboardTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
        return false
    }
}

/** The shared listener as a class, for the views of the change-password sheet. */
class OnDrawableTouchListener : View.OnTouchListener by HideKeyboardTouchListener
