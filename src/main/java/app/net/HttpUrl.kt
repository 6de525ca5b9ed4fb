package app.net

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * A parsed URL, with the path segments that Retrofit's base-URL check reads.
 */
class HttpUrl(@JvmField val url: okhttp3.HttpUrl) {
    @JvmField val pathSegments: List<String> = url.pathSegments

    override fun toString() = url.toString()
}

class HttpUrlBuilder {
    private var url: okhttp3.HttpUrl? = null

    /**
     * Reads [input], resolved against [base] when one is given; a malformed URL throws
     * IllegalArgumentException.
     */
    fun parse(base: HttpUrl?, input: String): HttpUrlBuilder {
        url = base?.url?.resolve(input) ?: input.toHttpUrl()
        return this
    }

    fun build() = HttpUrl(url!!)
}
