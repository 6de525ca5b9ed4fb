package ue

/** A TLS cipher suite by its Java name; c holds every suite made so far, by name. */
class m_2(val javaName: String) {
  companion object {
    @JvmField
    val c = mutableMapOf<String, m_2>()
  }
}
