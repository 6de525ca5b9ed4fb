package app.prefs

import android.content.Context
import prefs.PrefsStore

/**
 * The app's key-value store under the name the graph builds it by.
 */
class PreferencesHelper(context: Context) : PrefsStore(context)
