/*
 * String helpers: concat("n", 3) gives "n3". appendAndBuild appends parts in order to the caller's
 * builder, which keeps them, and returns the builder's whole contents, including any earlier text.
 */
package core;

public final class Text {
    public static String concat(String text, int number) {
        return text + number;
    }

    public static String appendAndBuild(StringBuilder builder, String... parts) {
        for (String part : parts)
            builder.append(part);
        return builder.toString();
    }
}
