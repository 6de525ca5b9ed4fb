/*
 * Configures ALPN on BouncyCastle JSSE sockets. b reports whether the BouncyCastle platform is
 * supported, e matches BCSSLSocket instances, c writes the ALPN protocol names into the socket
 * parameters, and a reads the negotiated protocol. Sockets of any other type are left unchanged by
 * c.
 */
package app.tls

import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import app.tls.TlsSocketAdapter
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : TlsSocketAdapter {

    override fun a(socket: SSLSocket): String? {
        // This cast is not guarded by e, so a must only receive a BCSSLSocket.
        val alpnProtocol = (socket as BCSSLSocket).applicationProtocol
        return if (alpnProtocol.isNullOrEmpty()) null else alpnProtocol
    }

    override fun b(): Boolean {
        return BouncyCastlePlatform.isSupported
    }

    override fun c(socket: SSLSocket, hostname: String?, protocols: List<*>) {
        if (e(socket)) {
            val bcSocket = socket as BCSSLSocket
            // The parameters are read, given the protocol names and assigned back to the socket.
            val bcParameters = bcSocket.parameters
            bcParameters.applicationProtocols =
                Platform.alpnProtocolNames(protocols as List<Protocol>).toTypedArray()
            bcSocket.parameters = bcParameters
        }
    }

    override fun e(socket: SSLSocket) = socket is BCSSLSocket

    companion object {
        val instance = u3.BouncyCastleSocketAdapterFactory()
    }
}
