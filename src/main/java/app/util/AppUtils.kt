@file:JvmName("AppUtils")

package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
