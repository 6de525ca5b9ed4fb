package source;

/** A media source a delegate wraps. */
public final class SourceHandle {
}
