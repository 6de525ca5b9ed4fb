package e9;

/** Converts a value to its string form. */
public interface StringConverter {
    String c(Object o);
}
