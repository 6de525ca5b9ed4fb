/*
 * Read-only map whose keys and values alternate in one array, found through a separate
 * open-addressing index table. The index table is a byte[], short[] or int[], probed with linear
 * steps from a smeared hash. The entry set, key set and value views all wrap the same array with a
 * fixed count of six pairs, matching size().
 */
package app.tagging;

import support.HashUtils;

public final class HashedImmutableMap extends ImmutableMapBase {
    public final transient Object entries[];
    public final transient Object hashTable;

    public HashedImmutableMap(Object hashTable, Object entries[])
    {
        super(0);
        this.hashTable = hashTable;
        this.entries = entries;
    }

    /**
     * Looks the key up by open addressing; the hash table holds indexes of keys in the
     * alternating key/value array, with 0xff, 0xffff or -1 marking an empty slot.
     */
    @Override
    public final Object get(Object key)
    {
        if (key == null)
            return null;
        Object table = hashTable;
        if (table == null)
            return null;
        if (table instanceof byte[])
        {
            byte[] bytes = (byte[]) table;
            // The mask only covers every slot when the table length is a power of two, e.g. length
            // 16 gives mask 15.
            int mask = bytes.length - 1;
            int index = HashUtils.smear(key.hashCode());
            while (true)
            {
                // Masking wraps the probe, so stepping past the last slot continues at slot 0.
                index &= mask;
                int slot = bytes[index] & 0xff;
                // The probe stops only on a match or an empty marker, so the table must keep at
                // least one empty slot or a missing key loops forever.
                if (slot == 0xff)
                    return null;
                // Keys sit at even indexes and slot ^ 1 picks the following value, e.g. a key at 4
                // returns entries[5].
                if (key.equals(entries[slot]))
                    return entries[slot ^ 1];
                index++;
            }
        }
        if (table instanceof short[])
        {
            short[] shorts = (short[]) table;
            int mask = shorts.length - 1;
            int index = HashUtils.smear(key.hashCode());
            while (true)
            {
                index &= mask;
                // Casting to char reads the short as unsigned, so indexes up to 65534 fit and
                // 0xffff stays the empty marker.
                char slot = (char) shorts[index];
                if (slot == '\uffff')
                    return null;
                if (key.equals(entries[slot]))
                    return entries[slot ^ 1];
                index++;
            }
        }
        // Any table that is neither byte[] nor short[] must be an int[]; another type fails this
        // cast.
        int[] ints = (int[]) table;
        int mask = ints.length - 1;
        int index = HashUtils.smear(key.hashCode());
        while (true)
        {
            index &= mask;
            int slot = ints[index];
            if (slot == -1)
                return null;
            if (key.equals(entries[slot]))
                return entries[slot ^ 1];
            index++;
        }
    }

    @Override
    public final ImmutableSetView createImmutableEntrySet()
    {
        // The count 6 here and in the other views matches size(), so only the first six pairs are
        // ever exposed.
        return new ImmutableEntrySet(this, entries, 6);
    }

    @Override
    public final ImmutableSetView createImmutableKeySet()
    {
        return new MapKeySet(this, new KeyList(entries, 0, 6));
    }

    @Override
    public final ValueCollection createImmutableValues()
    {
        return new KeyList(entries, 1, 6);
    }

    @Override
    public final int size()
    {
        return 6;
    }
}
