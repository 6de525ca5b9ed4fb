package buffers;

/**
 * A media buffer's flags: bit 0 key frame, bit 2 end of stream, bit 28 supplemental data, bit 30
 * encrypted, bit 31 decode only.
 */
public abstract class BaseBuffer {
    public int flags;

    public final boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }
}
