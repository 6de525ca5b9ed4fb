/*
 * Joins any number of strings with no separator between them.
 */
package strings;

public final class StringUtils {
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
