/*
 * Configures and reads TLS sockets through android.net.ssl.SSLSockets. b reports availability only
 * on Android API 29 and later, e accepts sockets that API supports, c enables session tickets and
 * sets the ALPN protocol names, and a reads the negotiated protocol.
 */
package app.tls

import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import app.tls.TlsSocketAdapter
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : TlsSocketAdapter {
    override fun e(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override fun a(socket: SSLSocket): String? {
        var alpnProtocol = socket.applicationProtocol
        // An empty protocol string is reported as null, the same as no negotiation.
        return if (alpnProtocol.isNullOrEmpty()) null else alpnProtocol
    }

    override fun c(socket: SSLSocket, hostname: String?, protocols: List<*>) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            val sslParameters = socket.sslParameters
            // The unchecked cast requires every element of protocols to be a Protocol.
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols as List<Protocol>)
                .toTypedArray()
            socket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // Platform argument errors are rethrown as IOException so they surface as connection
            // failures.
            throw IOException("Android internal error", e)
        }
    }

    override fun b(): Boolean {
        // SSLSockets was added in API level 29.
        return Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
