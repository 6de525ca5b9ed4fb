package engine;

/** Hears an image job finish or be cancelled. */
public interface JobCallback {
}
