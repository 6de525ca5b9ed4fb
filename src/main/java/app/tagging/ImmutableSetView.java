package app.tagging;

import java.util.AbstractSet;

/** A read-only set; mutators throw UnsupportedOperationException. */
public abstract class ImmutableSetView extends AbstractSet {
    /**
     * The hash table size for a set of the given size: a power of two, at least 2, that stays
     * under 70 % full, so a probe always reaches an empty slot.
     */
    public static int tableSize(int setSize) {
        int size = Integer.highestOneBit(Math.max(setSize, 2) - 1) << 1;
        while (size * 0.7 < setSize)
            size <<= 1;
        return size;
    }
}
