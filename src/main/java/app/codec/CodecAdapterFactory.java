/*
 * Builds a CodecAdapter from a CodecConfiguration; creation can throw IOException.
 */
package app.codec;

import java.io.IOException;

public interface CodecAdapterFactory {
    CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException;
}
