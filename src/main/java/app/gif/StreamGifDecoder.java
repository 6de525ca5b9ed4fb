/*
 * Decodes an animated GIF from an InputStream. handles() gates decode(): it refuses the stream
 * when the options disable animation, and otherwise accepts it only when the header parsers report
 * GIF. decode() then reads the whole stream into memory and passes it as a ByteBuffer to the
 * wrapped decoder, which builds the resource.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder {

    public final List decoders;
    public final ResourceDecoder bitmapDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(List decoders, ResourceDecoder bitmapDecoder, ArrayPool arrayPool) {
        this.decoders = decoders;
        this.bitmapDecoder = bitmapDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream gifStream = (InputStream) source;
        Boolean disableAnimation = options.get(GifOptions.DISABLE_ANIMATION);

        return !disableAnimation && ImageHeaderParserUtils.getType(decoders, gifStream, arrayPool) == ImageType.GIF;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream gifStream = (InputStream) source;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        byte[] buffer = null;
        try {
            // The stream is copied in 16384-byte chunks into a buffer that grows as needed, so a
            // 100 KB GIF takes seven reads before read returns -1.
            byte[] bytes = new byte[16384];
            int bytesRead;
            while ((bytesRead = gifStream.read(bytes)) != -1) {
                baos.write(bytes, 0, bytesRead);
            }
            baos.flush();
            buffer = baos.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }

        Resource result = null;
        if (buffer != null) {
            ByteBuffer wrap = ByteBuffer.wrap(buffer);
            // Width, height and options pass through unchanged; the wrapped decoder decides
            // sizing.
            result = bitmapDecoder.decode(wrap, width, height, options);
        }

        return result;
    }
}
