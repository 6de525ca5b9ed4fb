package engine;

/** Hears a job's resource be released. */
public interface ReleaseCallback {
}
