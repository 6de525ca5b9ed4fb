package app.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.elralor.FYB.R

/**
 * Resource look-ups of the screens: colours from the catalog's values, drawables named after a
 * library's slug, the orientation, and the asset server's paths.
 */
object ResourceUtils {

    /** The catalog's colour (an ARGB int); white where none is given. */
    @JvmStatic
    fun parseColor(context: Context?, color: Int?): Int = color ?: Color.WHITE

    /** A colour given as text ("#RRGGBB"); white where it is missing or unreadable. */
    @JvmStatic
    fun parseColor(context: Context?, color: String?): Int =
        try { Color.parseColor(color) } catch (e: RuntimeException) { Color.WHITE }

    /** The audio page's names for its intro colour and the library's icon. */
    @JvmStatic
    fun resolveColor(context: Context?, color: Int?): Int = parseColor(context, color)

    @JvmStatic
    fun resolveLibraryIcon(context: Context, slug: String?): Int = getDrawableId(context, slug)

    /** The marker colour of a video's colour key: red, blue, dark blue or the footer colour, in turn. */
    @JvmStatic
    fun colorFromKey(context: Context, key: Int?): Int {
        val colors = intArrayOf(
            Color.rgb(0xD3, 0x2F, 0x2F),
            ContextCompat.getColor(context, R.color.color_blue),
            ContextCompat.getColor(context, R.color.color_dark_blue),
            ContextCompat.getColor(context, R.color.color_footer)
        )
        return colors[Math.floorMod(key ?: 0, colors.size)]
    }

    /** The drawable named after the slug (dashes read as underscores), or 0 where the app has none. */
    @JvmStatic
    fun getDrawableId(context: Context, slug: String?): Int =
        context.resources.getIdentifier(slug.orEmpty().replace('-', '_'), "drawable", context.packageName)

    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** The address of a page asset (background, foreground) on the asset server. */
    @JvmStatic
    fun getAssetUrl(path: String): String = "https://www.tennis-assets.example/api/assets/$path"
}
