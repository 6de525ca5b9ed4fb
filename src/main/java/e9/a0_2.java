package e9;

/** Converts a value to its string form. */
public interface a0_2 {
    String c(Object o);
}
