/* Stand-in for Tink's Ed25519 field arithmetic (its Field25519 and point classes are not public API): for app/misc/VariantHolder. */
package crypto;

import java.math.BigInteger;

/**
 * Arithmetic in the field of integers modulo 2^255 - 19. An element is ten long limbs with
 * alternately 26 and 25 bits: limb i is worth 2^ceil(25.5 * i).
 */
public final class AppUtils {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

    private AppUtils() {
    }

    /** output = a * b, reduced; output may be a or b. */
    public static void multiply(long[] output, long[] a, long[] b) {
        BigInteger product = toInteger(a).multiply(toInteger(b)).mod(P);
        for (int i = 0; i < 10; i++) {
            int bits = (i % 2 == 0) ? 26 : 25;
            output[i] = product.longValue() & ((1L << bits) - 1);
            product = product.shiftRight(bits);
        }
    }

    public static BigInteger toInteger(long[] limbs) {
        BigInteger value = BigInteger.ZERO;
        for (int i = 9; i >= 0; i--) {
            value = value.shiftLeft((i % 2 == 0) ? 26 : 25).add(BigInteger.valueOf(limbs[i]));
        }
        return value;
    }
}
