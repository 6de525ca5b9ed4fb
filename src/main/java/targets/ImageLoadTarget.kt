/*
 * A Glide target that shows the loaded drawable in the welcome activity's icon view and puts the
 * placeholder back when Glide clears the load.
 */
package targets

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elralor.fyb.ui.welcome.WelcomeActivity

/**
 * Puts the loaded logo into the welcome screen's logo view.
 */
class ImageLoadTarget(val activity: WelcomeActivity, val kind: Int) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.binding.iconView.setImageDrawable(resource)
    }

    /**
     * After clearing, the loaded drawable must no longer be shown, so the placeholder, which may
     * be null, replaces it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        activity.binding.iconView.setImageDrawable(placeholder)
    }
}
