package f8;

/**
 * Told the presentation time of each frame that a codec has rendered.
 */
public interface h_2 {
    void b(long presentationTimeUs);
}
