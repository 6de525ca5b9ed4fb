/*
 * Runs the app in Robolectric against a local BackendServer and follows each screen it starts
 * until none starts another. It then reports that last screen: its class, the last fragment that
 * has a view, its visible texts and a 480×800 PNG picture. The backend address passes through a
 * system property set before launch; the property is cleared and the server stopped in a finally
 * block. The class is open so that StartAppTest can inherit and run it.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.di.SingletonProvider
import backend.BackendServer
import com.elralor.fyb.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the backend stand-in, launches the app from the manifest's
 * launcher (or with the deep link in the system property fyb.uri), follows the screens it opens
 * until one settles, prints that screen and writes its picture to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
open class StartApp {
    @Test
    fun start() {
        // Port 0 lets the server pick a free port; the property is set before any screen is built.
        val backend = BackendServer.start(0)
        System.setProperty(SingletonProvider.BACKEND_URL_SETTING, backend.baseUrl())
        try {
            val uri = System.getProperty("fyb.uri")
            val intent = if (uri.isNullOrEmpty()) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            else Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // As a launcher does: only a screen whose manifest filter takes the intent is started.
            if (RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0) == null) {
                println("No screen of the app takes: $intent")
                return
            }
            // The first screen is always SplashActivity, built with the chosen intent; setup takes
            // it through creation to resume.
            var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
            // Each round drains queued work, then takes the intent the current screen started;
            // nextStartedActivity consumes it, and the loop ends once a screen starts nothing. The
            // intent's component names the class of the next screen, which is built with that same
            // intent.
            while (true) {
                settle()
                val next = shadowOf(screen).nextStartedActivity ?: break
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                screen = Robolectric.buildActivity(type, next).setup().get()
            }
            val root = screen.window.decorView
            val fragment = (screen as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.view != null }
            val texts = ArrayList<String>().also { collectTexts(root, it) }
            println("Launched with: $intent")
            println("Screen reached: ${screen.javaClass.name}")
            println("Top fragment: ${fragment?.javaClass?.name ?: "none"}")
            println("Visible texts: $texts")
            val picture = File("target/start-screen.png")
            picture.parentFile.mkdirs()
            // The decor view is measured and laid out at exactly 480×800 so that it fills the
            // bitmap; native graphics mode makes drawing produce real pixels.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, 480, 800)
            val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: ${picture.absolutePath}")
            // The screen and text checks apply only to the launcher path; with a deep link, only
            // the picture is checked.
            if (uri.isNullOrEmpty()) {
                assertEquals("com.elralor.fyb.ui.welcome.WelcomeActivity", screen.javaClass.name)
                assertTrue(texts.contains("Sign in with Google"))
            }
            assertTrue(picture.length() > 0)
        } finally {
            System.clearProperty(SingletonProvider.BACKEND_URL_SETTING)
            backend.stop()
        }
    }

    /**
     * Fifty rounds of running the main looper's due tasks, each followed by a 10 ms sleep, give
     * other threads at least half a second to post their work.
     */
    private fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * A view that is not visible ends the walk for its whole subtree; non-empty texts are
     * collected depth first, in child order.
     */
    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
