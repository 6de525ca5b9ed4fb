/*
 * Bundles unrelated small behaviours into one class with no instance fields that implements
 * several interfaces at once. These are a tree node that stays empty, a cache key updater that
 * does nothing, pass-through string conversion, a response-body closer, a flag reader, ExoPlayer
 * metadata decoder choice, and OkHttp header checks and cipher suite lookup. The only mutable
 * state it touches is the shared CipherSuite.c map, which registerCipherSuite and getCipherSuite
 * both write. headersOf trims each pair, runs checkHeaderName and checkHeaderValue on it, and then
 * builds Headers.
 */
package app.net

import com.bumptech.glide.load.Option
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.metadata.MetadataDecoder
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTableDecoder
import com.google.android.exoplayer2.metadata.emsg.EventMessageDecoder
import com.google.android.exoplayer2.metadata.icy.IcyDecoder
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.metadata.scte35.SpliceInfoDecoder
import f9.FlagRegistry
import f9.FlagGroup
import i9.FlagSource
import java.security.MessageDigest
import java.util.Comparator
import kotlin.math.max
import kotlin.math.min
import okhttp3.Headers
import okhttp3.ResponseBody
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader
import okio.Buffer
import ue.CipherSuite

class NetworkHelper : Option.CacheKeyUpdater<Any?>, e9.StringConverter, gb.LLRBNode, i9.ValueSupplier, id.ValueMapper, pf.StringParser, MetadataDecoderFactory {

    companion object {
        @JvmField
        val EMPTY_NODE = NetworkHelper()

        @JvmField
        val EMPTY_KEY_UPDATER = NetworkHelper()

        @JvmField
        val CIPHER_SUITES = NetworkHelper()

        @JvmField
        val HEADERS = NetworkHelper()

        @JvmField
        val METADATA_DECODERS = NetworkHelper()

        @JvmField
        val BUFFER_FACTORY = NetworkHelper()

        @JvmField
        val STRING_CONVERTER = NetworkHelper()

        @JvmField
        val STRING_PARSER = NetworkHelper()

        @JvmField
        val QUIET_CLOSER = NetworkHelper()

        @JvmField
        val FLAG_READER = NetworkHelper()

        @JvmField
        val FLAG_SUPPLIER = NetworkHelper()

        @JvmField
        val DEFAULT = NetworkHelper()

        @JvmStatic
        fun registerCipherSuite(helper: NetworkHelper, javaName: String): CipherSuite {
            val cipherSuite = CipherSuite(javaName)
            CipherSuite.c[javaName] = cipherSuite
            return cipherSuite
        }
    }

    override fun c(o: Any?): String? {
        return o as String?
    }

    override fun k(key: String): Any? {
        return key
    }

    override fun h(): gb.LLRBNode {
        return this
    }

    override fun getValue(): Any? {
        return null
    }

    override fun getKey(): Any? {
        return null
    }

    override fun l(): gb.LLRBNode {
        return this
    }

    override fun i(key: Any?, comparator: Comparator<Any?>): gb.LLRBNode {
        return this
    }

    override fun j(): gb.LLRBNode {
        return this
    }

    override fun size(): Int {
        return 0
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /**
     * This is the only node method that yields a different node: a new gb.LLRBValueNode holding
     * key and value, while the others return this empty node.
     */
    override fun e(key: Any?, value: Any?, comparator: Comparator<Any?>): gb.LLRBNode {
        return gb.LLRBValueNode(key, value)
    }


    override fun g(): Boolean {
        return false
    }



    override fun update(
        messageDigest: ByteArray,
        data: Any,
        digest: MessageDigest
    ) {
        // Do nothing.
    }



    override fun d(): gb.LLRBNode {
        return this
    }

    override fun a(
        color: gb.NodeColor,
        left: gb.LLRBNode,
        right: gb.LLRBNode
    ): gb.LLRBNode {
        return this
    }

    /**
     * The result is FlagGroup.a.b() cast to Long, so a non-Long value throws ClassCastException.
     */
    override fun b(): Any? {
        val flagSource = FlagSource.b
        FlagRegistry.F.b() as FlagGroup
        return FlagGroup.a.b() as Long
    }

    /**
     * Closes the body and returns Unit; an argument that is not a ResponseBody throws
     * ClassCastException before anything is closed.
     */
    override fun n(o: Any?): Any? {
        val body = o as ResponseBody
        body.close()
        return Unit
    }


    /**
     * Clamps the requested size into 4096..1048576: a leastSize of 100 gives 4096, 65536 stays
     * 65536, and 2000000 becomes 1048576.
     */
    fun createBuffer(leastSize: Int): ld.OkHttpWritableBuffer {
        val initialBufferSize = min(1048576, max(4096, leastSize))
        return ld.OkHttpWritableBuffer(Buffer(), initialBufferSize)
    }

    fun checkHeaderName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }

        // Only printable ASCII from '!' (0x21) to '~' (0x7e) is allowed, so spaces, control
        // characters and non-ASCII fail; for "X Y" the error reports 0x20 at index 1.
        name.forEachIndexed { i, char ->
            if (!(char in '!'..'~')) {
                throw IllegalArgumentException(format("Unexpected char %#04x at %d in header name: %s", char.code, i, name))
            }
        }
    }


    fun checkHeaderValue(value: String, name: String) {
        // Unlike names, values may contain spaces and tabs, and an empty value passes; a newline
        // fails as 0x0a.
        value.forEachIndexed { i, char ->
            if (!(char == '\t' || char in ' '..'~')) {
                var errorMessage = format("Unexpected char %#04x at %d in %s value", char.code, i, name)
                // For names that isSensitiveHeader flags, the value is kept out of the message so
                // it does not surface in exception logs.
                if (isSensitiveHeader(name).not()) {
                    errorMessage += ": $value"
                }
                throw IllegalArgumentException(errorMessage)
            }
        }
    }


    override fun createDecoder(format: Format): MetadataDecoder {
        // Handles exactly the five MIME types that isMetadataMimeType accepts; anything else,
        // including a null sampleMimeType, throws.
        return when (val mimeType = format.sampleMimeType) {
            "application/id3" -> Id3Decoder()
            "application/x-emsg" -> EventMessageDecoder()
            "application/x-scte35" -> SpliceInfoDecoder()
            "application/x-icy" -> IcyDecoder()
            "application/vnd.dvb.ait" ->  AppInfoTableDecoder()
            else -> throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
        }
    }


    /**
     * Synchronized because it both reads and writes the shared CipherSuite.c map.
     */
    @Synchronized
    fun getCipherSuite(javaName: String): CipherSuite {
        // On a miss, it falls back to the entry under the swapped prefix, or else creates a new
        // suite, and caches the result under javaName. For example, asking for SSL_X when only
        // TLS_X exists returns the TLS_X instance.
        return CipherSuite.c[javaName] ?: run {
            (CipherSuite.c[swapTlsSslPrefix(javaName)] ?: CipherSuite(javaName)).also { result ->
                CipherSuite.c[javaName] = result
            }
        }
    }


    fun headersOf(vararg namesAndValues: String): Headers {
        // Names and values alternate, so an odd count cannot pair up and is rejected.
        require(namesAndValues.size % 2 == 0) {
            "Expected alternating header names and values"
        }

        // Make a defensive copy and clean it up.
        val localNamesAndValues = namesAndValues.clone() as Array<String>
        localNamesAndValues.indices.forEach { i ->
            require(localNamesAndValues[i] != null) { "Headers cannot be null" }
            // Trimming happens before validation, so " Host " is checked and stored as "Host".
            localNamesAndValues[i] = localNamesAndValues[i].trim()
        }

        // Check for malformed headers.
        for (i in 0 until localNamesAndValues.size step 2) {
            val name = localNamesAndValues[i]
            val value = localNamesAndValues[i + 1]
            checkHeaderName(name)
            checkHeaderValue(value, name)
        }

        return Headers.headersOf(*localNamesAndValues)
    }

    /**
     * Both prefixes are four characters, so substring(4) keeps the rest: "TLS_AES" becomes
     * "SSL_AES", and other names come back unchanged.
     */
    fun swapTlsSslPrefix(javaName: String): String {
        return when {
            javaName.startsWith("TLS_") -> "SSL_${javaName.substring(4)}"
            javaName.startsWith("SSL_") -> "TLS_${javaName.substring(4)}"
            else -> javaName
        }
    }


    /**
     * A true result here means createDecoder will not throw for that format.
     */
    override fun supportsFormat(format: Format) = isMetadataMimeType(format)

    fun isMetadataMimeType(format: Format): Boolean {
        return "application/id3" == format.sampleMimeType
                || "application/x-emsg" == format.sampleMimeType
                || "application/x-scte35" == format.sampleMimeType
                || "application/x-icy" == format.sampleMimeType
                || "application/vnd.dvb.ait" == format.sampleMimeType
    }

}
