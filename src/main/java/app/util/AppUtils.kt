@file:JvmName("AppUtils")

package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.elralor.FYB.R
import kotlin.reflect.KClass

/** Logs a throwable that was caught and reported. */
fun logError(throwable: Throwable) {
    Log.e("AppUtils", throwable.toString(), throwable)
}

/** Starts the activity of that class, with the extras given. */
fun startActivity(context: Context, activity: KClass<*>, extras: Bundle?) {
    val intent = Intent(context, activity.java)
    if (extras != null) intent.putExtras(extras)
    context.startActivity(intent)
}

/**
 * Shows the fragment in the activity's container under its class name as tag (the readers find the
 * cover by it) and puts it on the back stack: an overlay of 1 adds it over the current screen, 0
 * replaces that screen. The last argument is the default mask of the callers' Kotlin form (28 leaves
 * the overlay at 0); it changes nothing here. A screen that its own code takes away with a plain
 * remove (the video player's close) takes its back-stack entry along, so that the screen it covered
 * shows again and one back leaves that one.
 */
@JvmOverloads
fun addFragment(activity: FragmentActivity, fragment: Fragment, overlay: Int = 0, defaults: Int = 28) {
    val manager = activity.supportFragmentManager
    val tag = fragment::class.java.simpleName
    val transaction = manager.beginTransaction().setReorderingAllowed(true)
    if (overlay == 1) transaction.add(R.id.container, fragment, tag) else transaction.replace(R.id.container, fragment, tag)
    val entry = transaction.addToBackStack(tag).commit()
    fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        val count = manager.backStackEntryCount
        if (event == Lifecycle.Event.ON_STOP && fragment.isRemoving && count > 0 && manager.getBackStackEntryAt(count - 1).id == entry) {
            manager.popBackStack()
        }
    })
}

/**
 * Shows the fragment in place of the screen on top, whose back-stack entry goes with it: a reader
 * that its cover opens this way leads back to the screen under the cover, and the cover does not
 * come back to open the reader again.
 */
fun replaceFragment(activity: FragmentActivity, fragment: Fragment, overlay: Int, defaults: Int) {
    activity.supportFragmentManager.popBackStack()
    addFragment(activity, fragment, overlay, defaults)
}

/** Gives the fragment the arguments that [block] writes, and returns it. */
fun <T : Fragment> T.withArgs(block: Bundle.() -> Unit): T = apply { arguments = Bundle().apply(block) }

/** Shows the dialog fragment over the activity in the given DialogFragment style. */
fun FragmentActivity.showActionSheet(fragment: DialogFragment, style: Int) {
    fragment.setStyle(style, 0)
    fragment.show(supportFragmentManager, fragment::class.java.simpleName)
}
