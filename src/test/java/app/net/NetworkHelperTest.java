package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTableDecoder;
import com.google.android.exoplayer2.metadata.emsg.EventMessageDecoder;
import com.google.android.exoplayer2.metadata.icy.IcyDecoder;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.metadata.scte35.SpliceInfoDecoder;
import gb.LLRBNode;
import java.io.ByteArrayInputStream;
import java.util.Comparator;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {
    private static Format format(String mimeType) {
        return new Format.Builder().setSampleMimeType(mimeType).build();
    }

    private static void assertRejected(String expected, Runnable call) {
        try {
            call.run();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(expected, e.getMessage());
        }
    }

    @Test
    public void headersAreTrimmedAndChecked() {
        Headers headers = NetworkHelper.HEADERS.headersOf(" Accept ", "text/plain ", "X-Tab", "a\tb");
        assertEquals("text/plain", headers.get("Accept"));
        assertEquals("a\tb", headers.get("X-Tab"));

        assertRejected("Expected alternating header names and values", () -> NetworkHelper.HEADERS.headersOf("Accept"));
        assertRejected("name is empty", () -> NetworkHelper.HEADERS.headersOf(" ", "x"));
        assertRejected("Unexpected char 0x20 at 1 in header name: a b", () -> NetworkHelper.HEADERS.headersOf("a b", "x"));
        assertRejected("Unexpected char 0x01 at 1 in Accept value: x\u0001", () -> NetworkHelper.HEADERS.headersOf("Accept", "x\u0001"));
        // A sensitive header's value stays out of the message.
        assertRejected("Unexpected char 0xe9 at 0 in Cookie value", () -> NetworkHelper.HEADERS.headersOf("Cookie", "\u00e9"));
    }

    @Test
    public void cipherSuitesAreSharedAcrossTheTlsAndSslNames() {
        NetworkHelper helper = NetworkHelper.CIPHER_SUITES;
        ue.CipherSuite registered = NetworkHelper.registerCipherSuite(helper, "TLS_TEST_WITH_NULL");
        assertSame(registered, helper.getCipherSuite("SSL_TEST_WITH_NULL"));
        assertSame(registered, ue.CipherSuite.c.get("SSL_TEST_WITH_NULL"));
        ue.CipherSuite created = helper.getCipherSuite("OTHER_SUITE");
        assertEquals("OTHER_SUITE", created.getJavaName());
        assertSame(created, helper.getCipherSuite("OTHER_SUITE"));
        assertNotSame(created, helper.getCipherSuite("TLS_OTHER"));
        assertEquals("ABC", helper.swapTlsSslPrefix("ABC"));
    }

    @Test
    public void buffersAreClampedBetweenFourKibAndOneMib() {
        assertEquals(4096, NetworkHelper.BUFFER_FACTORY.createBuffer(100).capacity);
        assertEquals(10000, NetworkHelper.BUFFER_FACTORY.createBuffer(10000).capacity);
        assertEquals(1048576, NetworkHelper.BUFFER_FACTORY.createBuffer(5000000).capacity);
    }

    @Test
    public void metadataDecodersFollowTheMimeType() {
        MetadataDecoderFactory factory = NetworkHelper.METADATA_DECODERS;
        assertTrue(factory.createDecoder(format("application/id3")) instanceof Id3Decoder);
        assertTrue(factory.createDecoder(format("application/x-emsg")) instanceof EventMessageDecoder);
        assertTrue(factory.createDecoder(format("application/x-scte35")) instanceof SpliceInfoDecoder);
        assertTrue(factory.createDecoder(format("application/x-icy")) instanceof IcyDecoder);
        assertTrue(factory.createDecoder(format("application/vnd.dvb.ait")) instanceof AppInfoTableDecoder);
        assertTrue(factory.supportsFormat(format("application/x-icy")));
        assertFalse(factory.supportsFormat(format("video/avc")));
        assertRejected("Attempted to create decoder for unsupported MIME type: video/avc", () -> factory.createDecoder(format("video/avc")));
    }

    @Test
    public void emptyNodeAndQuietCloser() {
        Comparator<Object> order = (a, b) -> ((String) a).compareTo((String) b);
        LLRBNode empty = NetworkHelper.EMPTY_NODE;
        assertSame(empty, empty.i("a", order));
        LLRBNode node = empty.e("a", 1, order);
        assertEquals("a", node.getKey());
        assertEquals(1, node.getValue());
        assertEquals(0, empty.size());
        assertTrue(empty.isEmpty());

        BufferedSource source = Okio.buffer(Okio.source(new ByteArrayInputStream(new byte[]{1})));
        assertSame(kotlin.Unit.INSTANCE, NetworkHelper.QUIET_CLOSER.n(ResponseBody.create(source, null, 1)));
        assertFalse(source.isOpen());
    }
}
