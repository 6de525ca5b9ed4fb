/*
 * Each instance holds one fragment and one action code and runs that action on every click, so the
 * fragment's type has to match the code or the cast fails with a ClassCastException.
 */
package app.viewlibrary

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.player.VideoPlayerFragment
import com.elralor.FYB.R

// Actions 0 and 1 step the library pager back and forward; any other action toggles the player's fullscreen mode.
class ClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // At page 0 this sets -1, and ViewPager2 clamps it into the adapter's range, so
                // stepping past either end leaves the page unchanged.
                val viewPager = (fragment as ViewLibraryFragment).viewBinding.viewPager
                viewPager.currentItem = viewPager.currentItem - 1
            }

            1 -> {
                val viewPager = (fragment as ViewLibraryFragment).viewBinding.viewPager
                viewPager.currentItem = viewPager.currentItem + 1
            }

            else -> {
                val playerFragment = fragment as VideoPlayerFragment
                // Entering fullscreen is left to enterFullscreen. Leaving is done inline:
                // orientation goes back to the sensor, the icon back to expand, the background to
                // white, the size to full width with wrapped height, the system UI to visible, and
                // the flag to false.
                if (!playerFragment.playerFullscreen) {
                    playerFragment.enterFullscreen()
                } else {
                    playerFragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                    playerFragment.exoFullScreenIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            playerFragment.requireContext(),
                            R.drawable.ic_fullscreen_expand
                        )
                    )
                    playerFragment.playerView.setBackgroundColor(
                        ContextCompat.getColor(
                            playerFragment.requireContext(),
                            android.R.color.white
                        )
                    )
                    // The cast requires playerView to sit in a FrameLayout.
                    val params = (playerFragment.playerView.layoutParams as FrameLayout.LayoutParams)
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT
                    params.height = FrameLayout.LayoutParams.WRAP_CONTENT
                    playerFragment.playerView.layoutParams = params
                    playerFragment.playerView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    playerFragment.playerFullscreen = false
                }
            }
        }
    }
}
