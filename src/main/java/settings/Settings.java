package settings;

/** Settings that a named resource is loaded with. */
public interface Settings {
}
