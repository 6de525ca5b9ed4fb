package provider;

/** Makes a new instance for a pool. */
public interface InstanceSource {
    Object get();
}
