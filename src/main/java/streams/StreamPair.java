package streams;

import java.io.InputStream;
import java.io.OutputStream;

/** An input and output stream that close together, with the handler their errors go to. */
public final class StreamPair {
    public final Object owner;
    public final InputStream input;
    public final OutputStream output;
    public final ErrorHandler errorHandler;

    public StreamPair(Object owner, InputStream input, OutputStream output, ErrorHandler errorHandler) {
        this.owner = owner;
        this.input = input;
        this.output = output;
        this.errorHandler = errorHandler;
    }
}
