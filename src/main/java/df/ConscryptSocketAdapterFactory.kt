/*
 * Tells OkHttp's deferred adapter which sockets belong to Conscrypt and supplies an adapter for
 * them.
 */
package df

import app.tls.ConscryptSocketAdapter
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

/** Factory for OkHttp's DeferredSocketAdapter: Conscrypt sockets get a ConscryptSocketAdapter. */
class ConscryptSocketAdapterFactory : DeferredSocketAdapter.Factory {
  /**
   * The platform check runs first, so Conscrypt.isConscrypt is called only when Conscrypt is
   * supported.
   */
  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
    ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

  override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
}
