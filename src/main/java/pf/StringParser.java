package pf;

/** Parses a value from its string key. */
public interface StringParser {
    Object k(String key);
}
