/*
 * Validates a server certificate chain with Android's X509TrustManagerExtensions, returning the
 * chain it checked for the hostname. A CertificateException is rethrown as
 * SSLPeerUnverifiedException with the original kept as its cause. Two cleaners are equal only when
 * they wrap the very same trust manager instance.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import gf.BaseCertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertificateChainCleaner(
  val trustManager: X509TrustManager,
  val trustManagerExtensions: X509TrustManagerExtensions
) : BaseCertificateChainCleaner() {

  @Suppress("UNCHECKED_CAST")
  override fun a(chain: List<Certificate>, hostname: String): List<Certificate> {
    // Every element must be an X509Certificate for the array conversion to succeed.
    val certificates = (chain as List<X509Certificate>).toTypedArray()
    try {
      return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
    } catch (e: CertificateException) {
      val exception = SSLPeerUnverifiedException(e.message)
      exception.initCause(e)
      throw exception
    }
  }

  override fun equals(other: Any?) = other is AndroidCertificateChainCleaner && other.trustManager === trustManager

  /**
   * Identity hash of the trust manager keeps hashCode consistent with the identity-based equals.
   */
  override fun hashCode(): Int = System.identityHashCode(trustManager)

  companion object
}
