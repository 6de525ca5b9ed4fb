package track;

/** A track a delegate wraps. */
public final class TrackHandle {
}
