@file:JvmName("AppUtils")

package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
 * Shows the fragment in the activity's container and puts it on the back stack: an overlay of 1
 * adds it over the current screen, 0 replaces that screen. The last argument is the default mask
 * of the callers' Kotlin form (28 leaves the overlay at 0); it changes nothing here.
 */
@JvmOverloads
fun addFragment(activity: FragmentActivity, fragment: Fragment, overlay: Int = 0, defaults: Int = 28) {
    val transaction = activity.supportFragmentManager.beginTransaction()
    if (overlay == 1) transaction.add(R.id.container, fragment) else transaction.replace(R.id.container, fragment)
    transaction.addToBackStack(fragment::class.java.simpleName).commit()
}

/** Shows the fragment in place of the current screen, as [addFragment] does without an overlay. */
fun replaceFragment(activity: FragmentActivity, fragment: Fragment, overlay: Int, defaults: Int) =
    addFragment(activity, fragment, overlay, defaults)

/** Gives the fragment the arguments that [block] writes, and returns it. */
fun <T : Fragment> T.withArgs(block: Bundle.() -> Unit): T = apply { arguments = Bundle().apply(block) }

/** Shows the dialog fragment over the activity in the given DialogFragment style. */
fun FragmentActivity.showActionSheet(fragment: DialogFragment, style: Int) {
    fragment.setStyle(style, 0)
    fragment.show(supportFragmentManager, fragment::class.java.simpleName)
}
