package support;

public final class HashUtils {
    /** Spreads a hash code's bits so that masking its low bits still separates nearby codes. */
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
