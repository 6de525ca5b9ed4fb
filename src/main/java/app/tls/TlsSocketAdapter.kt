package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

/**
 * The socket adapter shape the adapters here implement (a: selected protocol, b: supported,
 * c: configure TLS extensions, e: matches socket), handed to OkHttp as its SocketAdapter.
 */
interface TlsSocketAdapter : SocketAdapter {
  fun a(socket: SSLSocket): String?

  fun b(): Boolean

  fun c(socket: SSLSocket, hostname: String?, protocols: List<*>)

  fun e(socket: SSLSocket): Boolean

  override fun isSupported(): Boolean = b()

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = e(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? = a(sslSocket)

  override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) =
    c(sslSocket, hostname, protocols)
}
