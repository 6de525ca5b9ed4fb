package pf;

/** Parses a value from its string key. */
public interface k_2 {
    Object k(String key);
}
