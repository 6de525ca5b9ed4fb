package util;

public final class Util {
    /** Hex digits, shared by the text helpers. */
    public static final char[] charTable = "0123456789abcdef".toCharArray();
}
