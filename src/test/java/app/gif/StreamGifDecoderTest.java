/*
 * Tests StreamGifDecoder, built from the header parsers, a ByteBufferGifDecoder, and the same
 * LruArrayPool that the inner decoder uses. handles must accept a GIF stream, and refuse both a
 * stream with another header and a GIF when animation is disabled. decode must give a one-frame
 * GifDrawable for the GIF, and null when reading the stream throws.
 */
package app.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;
import org.robolectric.RuntimeEnvironment;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamGifDecoderTest {
    private static final byte[] GIF = Base64.decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==", Base64.DEFAULT);
    private final List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());
    private final LruArrayPool arrayPool = new LruArrayPool();
    private final Context context = RuntimeEnvironment.getApplication();
    private final StreamGifDecoder decoder = new StreamGifDecoder(parsers,
            new ByteBufferGifDecoder(context, parsers, new BitmapPoolAdapter(), arrayPool), arrayPool);

    @Test
    public void decodesAGifStream() throws IOException {
        Options options = new Options();
        // handles reads the header from the stream it is given, so decode gets a new stream over
        // the same bytes.
        assertTrue(decoder.handles(new ByteArrayInputStream(GIF), options));
        Resource resource = decoder.decode(new ByteArrayInputStream(GIF), 1, 1, options);
        GifDrawable drawable = (GifDrawable) resource.get();
        assertEquals(1, drawable.getIntrinsicWidth());
        assertEquals(1, drawable.getFrameCount());
    }

    @Test
    public void leavesOtherStreamsAndDisabledAnimation() throws IOException {
        // These bytes start with FF D8 FF, the JPEG start-of-image marker, so the parser reports a
        // type other than GIF.
        assertFalse(decoder.handles(new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0}), new Options()));
        Options disabled = new Options().set(GifOptions.DISABLE_ANIMATION, true);
        assertFalse(decoder.handles(new ByteArrayInputStream(GIF), disabled));
    }

    @Test
    public void aFailedReadGivesNoResource() throws IOException {
        // Every read throws. decode returns null instead of passing the IOException on.
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("gone");
            }
        };
        assertNull(decoder.decode(failing, 1, 1, new Options()));
    }
}
