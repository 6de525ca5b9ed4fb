package app.image

import android.widget.ImageView
import app.media.MediaUtils

/**
 * Loads the drawable resource into the view at the given size; with no resource (0), the cover of
 * [name] from the asset server.
 */
fun ImageView.loadImageWithDefaults(resId: Int, name: String?, width: Int, height: Int) =
    MediaUtils.loadImageInternal(this, resId, name, width, height, 0, null)
