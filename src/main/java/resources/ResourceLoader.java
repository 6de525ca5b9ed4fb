package resources;

/** Loads a named resource. */
public interface ResourceLoader {
}
