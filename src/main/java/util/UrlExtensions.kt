package util

import app.di.SingletonProvider

/**
 * The address of an asset (an instructor's picture, say) on the app's asset server.
 */
fun String.resolveUrl(): String = "https://www.tennis-app.example/api/assets/$this"

/** The code's asset hosts and its media host, which the backend setting sends to the backend's server. */
private val assetHosts = listOf("https://www.tennis-app.example/", "https://www.tennis-assets.example/", "https://www.media-assets.example/", "https://fast.wistia.net/")

/**
 * The address as it is, or, with the backend setting ([SingletonProvider.BACKEND_URL_SETTING]) on,
 * an address on one of the code's asset hosts or its media host (a lesson's playlist) moved to the same
 * path on the backend, as the oEmbed lookups are.
 */
fun String?.onBackend(): String? {
    val backend = System.getProperty(SingletonProvider.BACKEND_URL_SETTING) ?: return this
    val host = assetHosts.firstOrNull { this?.startsWith(it) == true } ?: return this
    return backend + this!!.removePrefix(host)
}
