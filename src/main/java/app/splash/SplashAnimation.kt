/*
 * Plays the splash intro: after a pause the icon zooms in, and the spinner is shown shortly after.
 */
package app.splash

import android.view.animation.AnimationUtils
import com.elralor.FYB.R
import com.elralor.fyb.ui.splash.SplashActivity
import android.view.View
import kotlinx.coroutines.delay

suspend fun SplashActivity.animateSplash() {
    delay(500)
    val animBounce =
        AnimationUtils.loadAnimation(this, R.anim.zoom_in)
    binding.iconView.startAnimation(animBounce)
    // startAnimation returns immediately, so this wait keeps the spinner hidden until 700 ms after
    // the zoom starts.
    delay(700)
    binding.spinner.visibility = View.VISIBLE
}
