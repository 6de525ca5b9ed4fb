/*
 * Abstract buffer base holding a timestamp, with release left to subclasses.
 */
package media.codec;

import buffers.BaseBuffer;

public abstract class OutputBuffer extends BaseBuffer {
    public long timeUs;

    public abstract void release();
}
