package f8;

/**
 * Told the presentation time of each frame that a codec has rendered.
 */
public interface FrameRenderedListener {
    void b(long presentationTimeUs);
}
