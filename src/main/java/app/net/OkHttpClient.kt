package app.net

import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

/**
 * The settings SingletonProvider fills in, in the fields OkHttp's own builder keeps.
 */
class OkHttpClientBuilder {
    @JvmField var cache: Cache? = null
    @JvmField val interceptors: MutableList<Interceptor> = ArrayList()
    @JvmField var connectTimeoutMillis: Int = 10_000
    @JvmField var readTimeoutMillis: Int = 10_000
    @JvmField var writeTimeoutMillis: Int = 10_000
}

/**
 * The app's HTTP client: the real OkHttp client built from [OkHttpClientBuilder]'s settings.
 */
class OkHttpClient(builder: OkHttpClientBuilder) {
    val client: okhttp3.OkHttpClient = okhttp3.OkHttpClient.Builder()
        .cache(builder.cache?.cache)
        .apply { builder.interceptors.forEach { addInterceptor(it) } }
        .connectTimeout(builder.connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .readTimeout(builder.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .writeTimeout(builder.writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .build()
}
