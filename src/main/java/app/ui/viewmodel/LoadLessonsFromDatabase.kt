package app.ui.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.ui.MainViewModel

/**
 * True when the device has no network that reaches the internet, so lessons come from the database.
 */
fun MainViewModel.isOffline(context: Context): Boolean {
    @Suppress("DEPRECATION")
    return context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected != true
}

/**
 * Gives the library the pages stored for it, if any, and announces them, as a load from the backend
 * would.
 */
suspend fun MainViewModel.loadLessonsFromDatabase(library: Library) {
    loadLibraryInfo(library)
    libraryInfo?.pages?.takeIf { it.isNotEmpty() }?.let { library.pages = it }
    librariesCache[library.slug] = library
    selectedLibrary.postValue(library)
    pageEvents.postValue(library.pages)
}
