package id;

/** Consumes a value and returns the result. */
public interface e1_2 {
    Object n(Object o);
}
