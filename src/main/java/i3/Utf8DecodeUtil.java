/*
 * Each method works on bytes that have already been read and either writes into out at position or
 * throws. None returns a count, so the caller advances its own index.
 */
package i3;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The steps of a UTF-8 decode: b and d tell a lead byte of two and three bytes apart, c, e and a
 * write the char (a surrogate pair for four bytes), refusing malformed or overlong sequences.
 */
public final class Utf8DecodeUtil {
    private Utf8DecodeUtil() {
    }

    public static boolean b(byte lead) {
        // Bytes are signed, so (byte) 0xE0 is -32: ASCII bytes are positive and give false, while
        // 0x80 to 0xDF give true.
        return lead < (byte) 0xE0;
    }

    public static boolean d(byte lead) {
        return lead < (byte) 0xF0;
    }

    private static boolean isContinuation(byte value) {
        return (value & 0xC0) == 0x80;
    }

    private static InvalidProtocolBufferException invalid() {
        return new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
    }

    public static void c(byte lead, byte second, char[] out, int position) throws InvalidProtocolBufferException {
        // (byte) 0xC2 is -62, so this also rejects 0xC0 and 0xC1, whose two-byte forms are
        // overlong. Example: 0xC3 0xA9 gives 0x03 << 6 | 0x29 = 0xE9.
        if (lead < (byte) 0xC2 || !isContinuation(second)) {
            throw invalid();
        }
        out[position] = (char) ((lead & 0x1F) << 6 | second & 0x3F);
    }

    public static void e(byte lead, byte second, byte third, char[] out, int position) throws InvalidProtocolBufferException {
        if (!isContinuation(second) || !isContinuation(third)) {
            throw invalid();
        }
        int value = (lead & 0x0F) << 12 | (second & 0x3F) << 6 | third & 0x3F;
        // Values below 0x800 are overlong, and surrogates are not valid on their own. Example: E2
        // 82 AC gives 0x20AC.
        if (value < 0x800 || Character.isSurrogate((char) value)) {
            throw invalid();
        }
        out[position] = (char) value;
    }

    public static void a(byte lead, byte second, byte third, byte fourth, char[] out, int position) throws InvalidProtocolBufferException {
        if (!isContinuation(second) || !isContinuation(third) || !isContinuation(fourth)) {
            throw invalid();
        }
        int codePoint = (lead & 0x07) << 18 | (second & 0x3F) << 12 | (third & 0x3F) << 6 | fourth & 0x3F;
        if (codePoint < 0x10000 || codePoint > Character.MAX_CODE_POINT) {
            throw invalid();
        }
        // Writes two chars, so out needs room at position + 1. Example: F0 9F 98 80 gives 0x1F600,
        // written as 0xD83D then 0xDE00.
        out[position] = Character.highSurrogate(codePoint);
        out[position + 1] = Character.lowSurrogate(codePoint);
    }
}
