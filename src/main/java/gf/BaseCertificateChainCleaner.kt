package gf

import java.security.cert.Certificate
import okhttp3.internal.tls.CertificateChainCleaner

/** OkHttp's CertificateChainCleaner as the app's cleaner implements it: a = clean. */
abstract class BaseCertificateChainCleaner : CertificateChainCleaner() {
  abstract fun a(chain: List<Certificate>, hostname: String): List<Certificate>

  override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> = a(chain, hostname)
}
