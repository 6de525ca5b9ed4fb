package ue

/** A TLS cipher suite by its Java name; c holds every suite made so far, by name. */
class CipherSuite(val javaName: String) {
  companion object {
    @JvmField
    val c = mutableMapOf<String, CipherSuite>()
  }
}
