package app.rest

import app.net.HttpUrl
import app.net.OkHttpClient
import retrofit2.Converter
import java.util.concurrent.Executor

/**
 * Retrofit under the app's names. SingletonProvider lays out the factories as Retrofit's builder
 * does; the real retrofit2.Retrofit is built from them. Built-in, Optional and CompletableFuture
 * support is added by the real Retrofit itself, so those entries only mark their places.
 */
class Retrofit(
    client: OkHttpClient,
    baseUrl: HttpUrl,
    converterFactories: List<Any>,
    callAdapterFactories: List<Any>,
    validateEagerly: Boolean
) {
    private val retrofit = retrofit2.Retrofit.Builder()
        .client(client.client)
        .baseUrl(baseUrl.url)
        .validateEagerly(validateEagerly)
        .apply {
            converterFactories.filterIsInstance<Converter.Factory>().forEach { addConverterFactory(it) }
            callAdapterFactories.filterIsInstance<DefaultCallAdapterFactory>()
                .mapNotNull { it.callbackExecutor }.forEach { callbackExecutor(it) }
        }
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}

/**
 * The platform's defaults: no callback executor of its own, so the real Retrofit keeps its own
 * (the main thread on a device).
 */
class Platform(@JvmField val hasJava8Types: Boolean) {
    fun defaultCallbackExecutor(): Executor? = null

    companion object {
        @JvmField
        val PLATFORM = Platform(true)
    }
}

open class CallAdapterFactory

class DefaultCallAdapterFactory(val callbackExecutor: Executor?) : CallAdapterFactory()

object CompletableFutureCallAdapterFactory : CallAdapterFactory()

class BuiltInConverters

object OptionalConverterFactory
