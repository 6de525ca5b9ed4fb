/*
 * Configures TLS sockets through Conscrypt when the Conscrypt platform is supported. c and a first
 * check e, so non-Conscrypt sockets are ignored by c and yield null from a. For Conscrypt sockets,
 * c enables session tickets and sets the ALPN protocol names.
 */
package app.tls

import df.ConscryptSocketAdapterFactory
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import app.tls.TlsSocketAdapter
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : TlsSocketAdapter {

    override fun b(): Boolean {
        return ConscryptPlatform.isSupported
    }

    override fun c(socket: SSLSocket, hostname: String?, protocols: List<*>) {
        if (e(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(
                socket,
                Platform.alpnProtocolNames(protocols as List<Protocol>).toTypedArray()
            )
        }
    }

    override fun a(socket: SSLSocket): String? {
        return if (e(socket)) {
            // Unlike the other adapters, this value is passed through without mapping an empty
            // string to null.
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun e(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

    companion object {
        val instance = ConscryptSocketAdapterFactory()
    }
}
