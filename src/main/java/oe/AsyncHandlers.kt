/*
 * Builds a Handler whose messages are marked asynchronous, so they are not held back by the
 * looper's sync barriers, and turns one on the main looper into a coroutine dispatcher when the
 * class loads.
 */
@file:JvmName("AsyncHandlers")

package oe

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

// Built when the class loads; a failure leaves it null.
private val mainDispatcher: HandlerDispatcher? =
    runCatching { a(Looper.getMainLooper()).asCoroutineDispatcher(null) }.getOrNull()

fun a(looper: Looper): Handler {
    // From API 28 the platform offers Handler.createAsync, reached here by reflection.
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }

    // Earlier levels have only the constructor that takes an async flag. Where it is missing, the
    // result is an ordinary synchronous Handler.
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        )
    } catch (ignored: NoSuchMethodException) {
        return Handler(looper)
    }
    // The true argument is the async flag.
    return constructor.newInstance(looper, null, true)
}
