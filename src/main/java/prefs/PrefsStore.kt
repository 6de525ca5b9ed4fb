package prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's key-value store. Strings, booleans and numbers are kept as they are; other objects as
 * JSON. A missing key reads as "", false, 0, or null for an object.
 */
open class PrefsStore(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("fyb_prefs", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, type: Class<T>): T = when (type) {
        String::class.java -> preferences.getString(key, "")
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> preferences.getBoolean(key, false)
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> preferences.getInt(key, 0)
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> preferences.getLong(key, 0L)
        else -> preferences.getString(key, null)?.let { Gson().fromJson(it, type) }
    } as T

    /** get, under the name that the settings screen reads with. */
    fun <T> getValue(key: String, type: Class<T>): T = get(key, type)

    fun put(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, Gson().toJson(value))
        }
        editor.apply()
    }
}
