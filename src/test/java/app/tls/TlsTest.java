/*
 * Tests the helpers OkHttp uses for TLS on Android: a certificate chain cleaner backed by
 * X509TrustManagerExtensions, and socket adapters for Bouncy Castle, Conscrypt and the platform.
 * HostTrustManager gives the extensions a three-argument check whose outcome each test picks, and
 * it records the host it was asked about. Sockets come from either the default factory or a Bouncy
 * Castle TLS context. Each adapter is tried on both kinds, directly and through OkHttp's
 * DeferredSocketAdapter.
 */
package app.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.Protocol;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.tls.CertificateChainCleaner;
import org.bouncycastle.jsse.BCSSLSocket;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TlsTest {
    /**
     * A Base64 DER certificate, parsed by certificate() for the chain tests.
     */
    private static final String CERT = "MIIBdjCCARugAwIBAgIUT1s4LhEdlVIhme5lJHvY1/2n+XUwCgYIKoZIzj0EAwIwDzENMAsGA1UEAwwEdGVzdDAgFw0yNjEyMTYxMTM2MTBaGA8yMTI2MTEyMjExMzYxMFowDzENMAsGA1UEAwwEdGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABD0QsttFFihqCQdl3gkwc/CxFOR+vRQ3AamL1qmqbw46ABD0DSfd/8ZR9i2pxi5lLf7S518nRN+O+n+Mr+PZ2OSjUzBRMB0GA1UdDgQWBBT6HpbxEERgHd9Mr1P9eAEcQpCoKzAfBgNVHSMEGDAWgBT6HpbxEERgHd9Mr1P9eAEcQpCoKzAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0kAMEYCIQDtXtX3/b5Bxt7h6q+SzQR7CtUAbkff4Zipo1xv6HnEBwIhAKT7m/aS11GOLcc4tct9TG+Rz8G3seVA6WcnzfRpWie5";
    /**
     * OkHttp writes these as "h2" and "http/1.1", and the assertions expect that order.
     */
    private static final List<Protocol> PROTOCOLS = Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1);

    /** A trust manager the platform extensions call by its three-argument checkServerTrusted. */
    public static final class HostTrustManager implements X509TrustManager {
        /**
         * Chosen at construction: true returns a chain, false throws CertificateException.
         */
        final boolean trusted;
        /**
         * Set on every three-argument check, so a test can see which host name was passed through.
         */
        String host;

        HostTrustManager(boolean trusted) {
            this.trusted = trusted;
        }

        /**
         * Not an override of X509TrustManager. The result holds only the chain's last certificate,
         * so the test can tell the cleaned chain from the input: two certificates go in and one
         * comes out.
         */
        public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host) throws CertificateException {
            this.host = host;
            if (!trusted)
                throw new CertificateException("untrusted");
            return Collections.singletonList(chain[chain.length - 1]);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static Certificate certificate() throws Exception {
        // Base64 here is Android's, run under Robolectric.
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.decode(CERT, Base64.DEFAULT)));
    }

    private static CertificateChainCleaner cleaner(HostTrustManager manager) {
        // The same manager serves as the cleaner's trust manager and as the one the extensions
        // wrap.
        return new AndroidCertificateChainCleaner(manager, new X509TrustManagerExtensions(manager));
    }

    private static SSLSocket defaultSocket() throws Exception {
        return (SSLSocket) SSLSocketFactory.getDefault().createSocket();
    }

    private static SSLSocket bouncyCastleSocket() throws Exception {
        // Null key managers, trust managers and random source make the context use the provider's
        // defaults.
        SSLContext context = SSLContext.getInstance("TLS", new BouncyCastleJsseProvider());
        context.init(null, null, null);
        return (SSLSocket) context.getSocketFactory().createSocket();
    }

    @Test
    public void cleanerReturnsThePlatformChainOrFailsAsUnverifiedPeer() throws Exception {
        Certificate certificate = certificate();
        HostTrustManager trusting = new HostTrustManager(true);
        // The cleaned chain is the one the trust manager returned, and the host name reaches it
        // unchanged.
        assertEquals(Collections.singletonList(certificate), cleaner(trusting).clean(Arrays.asList(certificate, certificate), "example.test"));
        assertEquals("example.test", trusting.host);

        try {
            // A rejected chain comes out as SSLPeerUnverifiedException, with the
            // CertificateException as its cause.
            cleaner(new HostTrustManager(false)).clean(Collections.singletonList(certificate), "example.test");
            fail();
        } catch (SSLPeerUnverifiedException e) {
            assertTrue(e.getCause() instanceof CertificateException);
        }
        // These cleaners are equal even though their extensions wrap different managers, so
        // equality does not depend on the extensions object.
        assertEquals(cleaner(trusting), new AndroidCertificateChainCleaner(trusting, new X509TrustManagerExtensions(new HostTrustManager(false))));
    }

    @Test
    public void bouncyCastleAdapterConfiguresOnlyItsSockets() throws Exception {
        BouncyCastleSocketAdapter adapter = new BouncyCastleSocketAdapter();
        SSLSocket socket = bouncyCastleSocket();
        assertTrue(adapter.b());
        assertTrue(adapter.e(socket));
        adapter.c(socket, "example.test", PROTOCOLS);
        // The Bouncy Castle socket's parameters now carry both protocol names, in the given order.
        assertArrayEquals(new String[]{"h2", "http/1.1"}, ((BCSSLSocket) socket).getParameters().getApplicationProtocols());
        assertNull(adapter.a(socket));

        SSLSocket other = defaultSocket();
        assertFalse(adapter.e(other));
        adapter.c(other, "example.test", PROTOCOLS);
        // The platform socket's application protocols stay empty after the same call.
        assertEquals(0, other.getSSLParameters().getApplicationProtocols().length);

        // OkHttp finds the adapter through the companion's factory.
        DeferredSocketAdapter deferred = new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getInstance());
        assertTrue(deferred.matchesSocket(socket));
        assertFalse(deferred.matchesSocket(other));
        // Configuring with only HTTP_1_1 replaces the earlier two-entry list instead of adding to
        // it.
        deferred.configureTlsExtensions(socket, null, Collections.singletonList(Protocol.HTTP_1_1));
        assertArrayEquals(new String[]{"http/1.1"}, ((BCSSLSocket) socket).getParameters().getApplicationProtocols());
    }

    @Test
    public void conscryptAdapterLeavesOtherSocketsAlone() throws Exception {
        ConscryptSocketAdapter adapter = new ConscryptSocketAdapter();
        SSLSocket other = bouncyCastleSocket();
        assertFalse(adapter.e(other));
        assertNull(adapter.a(other));
        adapter.c(other, "example.test", PROTOCOLS);
        // The Bouncy Castle socket keeps an empty protocol list.
        assertEquals(0, ((BCSSLSocket) other).getParameters().getApplicationProtocols().length);
        // Through the deferred adapter, the Conscrypt factory also refuses this socket.
        assertFalse(new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getInstance()).matchesSocket(other));
    }

    @Test
    public void androidAdapterNeedsAPlatformSocket() throws Exception {
        AndroidSocketAdapter adapter = new AndroidSocketAdapter();
        SSLSocket other = bouncyCastleSocket();
        // Not Android's runtime, so OkHttp's platform check fails.
        assertFalse(adapter.b());
        assertFalse(adapter.e(other));
        assertNull(adapter.a(other));
        try {
            adapter.c(other, "example.test", PROTOCOLS);
            fail();
        } catch (Exception e) {
            assertSame(IOException.class, e.getClass());
            assertEquals("Android internal error", e.getMessage());
            assertSame(IllegalArgumentException.class, e.getCause().getClass());
        }
    }
}
