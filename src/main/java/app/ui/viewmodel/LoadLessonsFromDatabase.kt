package app.ui.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.ui.MainViewModel

/**
 * True when the device has no network that reaches the internet, so lessons come from the database.
 */
fun MainViewModel.isOffline(context: Context): Boolean {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
}

/**
 * Gives the library the pages stored for it and announces them, as a load from the backend would.
 */
suspend fun MainViewModel.loadLessonsFromDatabase(library: Library) {
    loadLibraryInfo(library)
    library.pages = libraryInfo?.pages.orEmpty()
    librariesCache[library.slug] = library
    selectedLibrary.postValue(library)
    pageEvents.postValue(library.pages)
}
