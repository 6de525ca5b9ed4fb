package app.net.util

object TimeoutUtil {
    /**
     * The connect, read and write timeout of the app's HTTP client.
     */
    @JvmStatic
    fun timeoutMillis() = 30_000
}
