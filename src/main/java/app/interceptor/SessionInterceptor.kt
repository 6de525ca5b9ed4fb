package app.interceptor

import app.repository.SessionStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the session's token, when one is stored, with every request.
 */
class SessionInterceptor(private val sessionStore: SessionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = sessionStore.prefs.get("Token", String::class.java)
        val request = if (token.isEmpty()) chain.request()
        else chain.request().newBuilder().header("Token", token).build()
        return chain.proceed(request)
    }
}
