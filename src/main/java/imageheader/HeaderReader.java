package imageheader;

import java.io.IOException;

/** Reads an image header: big-endian shorts, unsigned bytes, skips and bulk reads. */
public interface HeaderReader {
    /** Thrown when the header ends before a value could be read. */
    final class EndOfFileException extends IOException {
        public EndOfFileException() {
            super("Unexpectedly reached end of a file");
        }
    }

    int read(byte[] buffer, int byteCount) throws IOException;

    long skip(long count) throws IOException;

    short readUnsignedByte() throws IOException;

    int readUnsignedShort() throws IOException;
}
