package checks;

public final class AppUtils {
    /** Checks that count entries fit in an array holding size of them. */
    public static void checkSizes(int count, int size) {
        if (count < 0 || count > size)
            throw new IndexOutOfBoundsException("count " + count + " outside 0.." + size);
    }
}
