/*
 * Contract for a decoder that takes input buffers, yields outputs, flushes and releases.
 */
package media.codec;

public interface Decoder {

    Object dequeueInput();

    void queueInput(Object decoderInputBuffer);

    Object dequeueOutput();

    void flush();

    void release();
}
