package id;

/** Consumes a value and returns the result. */
public interface ValueMapper {
    Object n(Object o);
}
