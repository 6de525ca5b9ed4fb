/*
 * Tells OkHttp's deferred socket adapter which sockets this factory handles and makes the adapter
 * used for them.
 */
package u3

import app.tls.BouncyCastleSocketAdapter
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket

/** Factory for OkHttp's DeferredSocketAdapter: Bouncy Castle sockets get a BouncyCastleSocketAdapter. */
class BouncyCastleSocketAdapterFactory : DeferredSocketAdapter.Factory {
  /**
   * Both must hold: Bouncy Castle's platform support and the socket being a BCSSLSocket.
   */
  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
    BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

  /**
   * The socket is not used; each call returns a fresh adapter.
   */
  override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
}
