/*
 * Read-only Map base in which every mutator throws UnsupportedOperationException and every lookup
 * runs through the subclass's get. The kind field picks which family of lazily built views is
 * used. Kind 0 uses the ValueCollection and ImmutableSetView factories, and any other kind uses
 * the ValuesView and SetView ones. Both families are cached in the same transient fields. The
 * static ofPairs builds a six-entry HashedImmutableMap by storing keys and values alternately in
 * one array, indexing it with an open-addressed table, and rejecting duplicate keys.
 */
package app.tagging;

import checks.AppUtils;
import collections.SetView;
import collections.ValuesView;
import core.Text;
import sets.SetHashing;
import support.HashUtils;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Subclasses supply get, size and the view factories; equality, hashing, toString and emptiness
 * are derived from them. containsKey and getOrDefault treat a null from get as absent.
 */
public abstract class ImmutableMap implements Map, Serializable {
    /**
     * Views are created on first use and then reused. Being transient, they are not serialized and
     * are rebuilt on the next access after deserialization.
     */
    public transient AbstractCollection entrySetView;
    public transient AbstractCollection keySetView;
    public transient AbstractCollection valuesView;
    /**
     * Chooses the view family. Cached views are cast to that family's type, so a subclass's kind
     * must match the classes its factories return, or the cast throws ClassCastException.
     */
    public final int kind;

    public ImmutableMap(int i) {
        this.kind = i;
    }

    @Override
    public abstract Object get(Object key);

    public abstract ValueCollection createImmutableValues();

    public abstract ValuesView createValuesView();

    public abstract SetView createEntrySet();

    public abstract ImmutableSetView createImmutableEntrySet();

    public abstract SetView createKeySet();

    public abstract ImmutableSetView createImmutableKeySet();

    /**
     * Takes six keys but only five values, because the sixth key is paired with a fixed value. Any
     * null throws NullPointerException, and any repeated key throws IllegalArgumentException
     * naming both values.
     */
    public static ImmutableMap ofPairs(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3, Object key4, Object value4, Object key5, Object value5, Object key6) {
        // Keys and values alternate; the sixth value is fixed.
        Object[] alternating = {key1, value1, key2, value2, key3, value3, key4, value4, key5, value5, key6, "&cu"};
        AppUtils.checkSizes(6, 6);
        int tableSize = ImmutableSetView.tableSize(6);
        // The mask stands in for a modulo, which requires tableSize to be a power of two.
        int mask = tableSize - 1;
        DuplicateEntry duplicate = null;
        // Open-addressed hash table whose slot width depends on the table size.
        Object hashTable;
        // Slot width grows with the table: bytes up to 128 slots, shorts up to 32768 slots and
        // ints beyond that. Each slot stores an even array offset or the empty marker.
        if (tableSize <= 128) {
            byte[] byteTable = new byte[tableSize];
            hashTable = byteTable;
            // -1 marks an empty slot. Read back unsigned it becomes 255, which is the value the
            // probe below tests for.
            Arrays.fill(byteTable, (byte) -1);
            int entryIndex = 0;
            int uniqueCount = 0;
            while (entryIndex < 6) {
                // outIndex is the even offset where the next distinct key is stored, and inIndex
                // is where the current input key sits. The value always follows at offset ^ 1,
                // which for an even offset is offset + 1.
                int outIndex = uniqueCount + uniqueCount;
                int inIndex = entryIndex + entryIndex;
                Object key = alternating[inIndex];
                Objects.requireNonNull(key);
                Object value = alternating[inIndex ^ 1];
                Objects.requireNonNull(value);
                // The smeared hash picks the first bucket. On a collision the probe moves to the
                // next bucket, wrapping around through the mask.
                int bucket = HashUtils.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    int slot = byteTable[bucket] & 0xff;
                    if (slot == 255) {
                        byteTable[bucket] = (byte) outIndex;
                        // Compaction: once a duplicate has been absorbed, later distinct entries
                        // slide down to close the gap. For example, if key3 equals key1, entry 2
                        // overwrites the value at offset 1 and uniqueCount stays 2. Entry 3 is
                        // then copied from offsets 6 and 7 to offsets 4 and 5.
                        if (uniqueCount < entryIndex) {
                            alternating[outIndex] = key;
                            alternating[outIndex ^ 1] = value;
                        }
                        uniqueCount++;
                    } else {
                        // A different key in this slot means probing continues. An equal key is a
                        // duplicate.
                        if (!key.equals(alternating[slot])) {
                            bucket++;
                            continue;
                        }
                        int valueIndex = slot ^ 1;
                        Object previous = alternating[valueIndex];
                        Objects.requireNonNull(previous);
                        // Records the clash, keeping the latest if there are several. The new
                        // value replaces the stored one, and the clash leads to the exception
                        // thrown after the table is built.
                        duplicate = new DuplicateEntry(key, value, previous);
                        alternating[valueIndex] = value;
                    }
                    entryIndex++;
                    break;
                }
            }
            // Fewer than six distinct keys can only come from a duplicate, so duplicate is
            // non-null whenever this wrapper is built. The wrapper marks failure for the check
            // after the branches.
            if (uniqueCount != 6) {
                hashTable = new Object[]{hashTable, uniqueCount, duplicate};
            }
        } else if (tableSize <= 32768) {
            short[] shortTable = new short[tableSize];
            hashTable = shortTable;
            Arrays.fill(shortTable, (short) -1);
            int entryIndex = 0;
            int uniqueCount = 0;
            while (entryIndex < 6) {
                int outIndex = uniqueCount + uniqueCount;
                int inIndex = entryIndex + entryIndex;
                Object key = alternating[inIndex];
                Objects.requireNonNull(key);
                Object value = alternating[inIndex ^ 1];
                Objects.requireNonNull(value);
                int bucket = HashUtils.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    char slot = (char) shortTable[bucket];
                    if (slot == '\uffff') {
                        shortTable[bucket] = (short) outIndex;
                        if (uniqueCount < entryIndex) {
                            alternating[outIndex] = key;
                            alternating[outIndex ^ 1] = value;
                        }
                        uniqueCount++;
                    } else {
                        if (!key.equals(alternating[slot])) {
                            bucket++;
                            continue;
                        }
                        int valueIndex = slot ^ 1;
                        Object previous = alternating[valueIndex];
                        Objects.requireNonNull(previous);
                        duplicate = new DuplicateEntry(key, value, previous);
                        alternating[valueIndex] = value;
                    }
                    entryIndex++;
                    break;
                }
            }
            if (uniqueCount != 6) {
                hashTable = new Object[]{hashTable, uniqueCount, duplicate};
            }
        } else {
            // Same algorithm with int slots, where -1 needs no unsigned conversion.
            int[] intTable = new int[tableSize];
            hashTable = intTable;
            Arrays.fill(intTable, -1);
            int entryIndex = 0;
            int uniqueCount = 0;
            while (entryIndex < 6) {
                int outIndex = uniqueCount + uniqueCount;
                int inIndex = entryIndex + entryIndex;
                Object key = alternating[inIndex];
                Objects.requireNonNull(key);
                Object value = alternating[inIndex ^ 1];
                Objects.requireNonNull(value);
                int bucket = HashUtils.smear(key.hashCode());
                while (true) {
                    bucket &= mask;
                    int slot = intTable[bucket];
                    if (slot == -1) {
                        intTable[bucket] = outIndex;
                        if (uniqueCount < entryIndex) {
                            alternating[outIndex] = key;
                            alternating[outIndex ^ 1] = value;
                        }
                        uniqueCount++;
                    } else {
                        if (!key.equals(alternating[slot])) {
                            bucket++;
                            continue;
                        }
                        int valueIndex = slot ^ 1;
                        Object previous = alternating[valueIndex];
                        Objects.requireNonNull(previous);
                        duplicate = new DuplicateEntry(key, value, previous);
                        alternating[valueIndex] = value;
                    }
                    entryIndex++;
                    break;
                }
            }
            if (uniqueCount != 6) {
                hashTable = new Object[]{hashTable, uniqueCount, duplicate};
            }
        }
        // A bare table means all six keys were distinct, so the table and the filled array go to
        // HashedImmutableMap.
        if (!(hashTable instanceof Object[])) {
            return new HashedImmutableMap(hashTable, alternating);
        }
        DuplicateEntry duplicateEntry = (DuplicateEntry) ((Object[]) hashTable)[2];
        Object duplicatePrevious = duplicateEntry.previousValue;
        Object duplicateValue = duplicateEntry.value;
        Object duplicateKey = duplicateEntry.key;
        String keyText = String.valueOf(duplicateKey);
        String valueText = String.valueOf(duplicateValue);
        String duplicateKeyText = String.valueOf(duplicateKey);
        String previousText = String.valueOf(duplicatePrevious);
        // The message names the duplicated key twice, first with the later value and then with the
        // value it replaced, such as a=2 and a=1.
        String message = Text.appendAndBuild(new StringBuilder().append("Multiple entries with same key: ").append(keyText).append("=")
                .append(valueText).append(" and "), duplicateKeyText, "=", previousText);
        throw new IllegalArgumentException(message);
    }

    @Override
    public final void clear() {
        // Both kinds reject mutation in the same way.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();

            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        switch (this.kind) {
            case 0:
                // Relies on get returning null for a missing key.
                return get(key) != null;
            default:
                return get(key) != null;
        }
    }

    @Override
    public final boolean containsValue(Object value) {
        switch (this.kind) {
            case 0:
                // Builds and caches the value view on the first call; later calls and values()
                // share that instance.
                ValueCollection immutableValues = (ValueCollection) this.valuesView;
                if (immutableValues == null) {
                    immutableValues = createImmutableValues();
                    this.valuesView = immutableValues;
                }
                return immutableValues.contains(value);
            default:
                ValuesView valuesCollection = (ValuesView) this.valuesView;
                if (valuesCollection == null) {
                    valuesCollection = createValuesView();
                    this.valuesView = valuesCollection;
                }
                return valuesCollection.contains(value);
        }
    }

    @Override
    public final Set entrySet() {
        switch (this.kind) {
            case 0:
                // Uses the same lazy caching. equals, hashCode and toString all go through this
                // view.
                ImmutableSetView immutableEntries = (ImmutableSetView) this.entrySetView;
                if (immutableEntries == null) {
                    immutableEntries = createImmutableEntrySet();
                    this.entrySetView = immutableEntries;
                }
                return immutableEntries;
            default:
                SetView entries = (SetView) this.entrySetView;
                if (entries == null) {
                    entries = createEntrySet();
                    this.entrySetView = entries;
                }
                return entries;
        }
    }

    @Override
    public final boolean equals(Object object) {
        switch (this.kind) {
            case 0:
                if (this == object) {
                    return true;
                }
                if (!(object instanceof Map)) {
                    return false;
                }
                Map map = (Map) object;
                // Equality is by entry sets, so this map can equal any Map, mutable or not, that
                // holds the same mappings.
                return entrySet().equals(map.entrySet());

            default:
                if (this == object) {
                    return true;
                }
                if (!(object instanceof Map)) {
                    return false;
                }
                Map otherMap = (Map) object;
                return entrySet().equals(otherMap.entrySet());
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        switch (this.kind) {
            case 0:
                Object value = get(key);
                // A null from get is treated as absent and yields defaultValue.
                return value != null ? value : defaultValue;
            default:
                Object found = get(key);
                return found != null ? found : defaultValue;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                ImmutableSetView immutableEntries = (ImmutableSetView) this.entrySetView;
                if (immutableEntries == null) {
                    immutableEntries = createImmutableEntrySet();
                    this.entrySetView = immutableEntries;
                }
                // The hash is derived from the entry set, the same view that equals compares.
                return SetHashing.hashCodeOf(immutableEntries);
            default:
                SetView entries = (SetView) this.entrySetView;
                if (entries == null) {
                    entries = createEntrySet();
                    this.entrySetView = entries;
                }
                return SetHashing.hashCodeOf(entries);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                // Relies on the subclass's size.
                return size() == 0;
            default:
                return size() == 0;
        }
    }

    @Override
    public final Set keySet() {
        switch (this.kind) {
            case 0:
                // The key view is cached lazily in the same way as the entry and value views.
                ImmutableSetView immutableKeys = (ImmutableSetView) this.keySetView;
                if (immutableKeys == null) {
                    immutableKeys = createImmutableKeySet();
                    this.keySetView = immutableKeys;
                }
                return immutableKeys;
            default:
                SetView keys = (SetView) this.keySetView;
                if (keys == null) {
                    keys = createKeySet();
                    this.keySetView = keys;
                }
                return keys;
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();

            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void putAll(Map map) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();

            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Object remove(Object key) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();

            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                int size = size();
                if (size < 0) {
                    // The size reported by the subclass is checked before it is used to size the
                    // builder.
                    throw new IllegalArgumentException(Text.concat("size cannot be negative but was: ", size));
                }
                // Initial capacity allows eight chars per entry. It is computed in long and capped
                // at 2^30 so the product cannot overflow int; six entries reserve 48.
                int min = (int) Math.min(size * 8L, 1073741824L);
                StringBuilder builder = new StringBuilder(min);
                builder.append('{');
                Iterator it = entrySet().iterator();
                boolean first = true;
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // A separator goes before every entry except the first, giving output such as
                    // {k1=v1, k2=v2}.
                    if (!first) {
                        builder.append(", ");
                    }
                    builder.append(entry.getKey());
                    builder.append('=');
                    builder.append(entry.getValue());
                    first = false;
                }
                builder.append('}');
                return builder.toString();

            default:
                // Renders the same way as kind 0, reading entries from the other view family.
                int entryCount = size();
                if (entryCount < 0) {
                    throw new IllegalArgumentException(Text.concat("size cannot be negative but was: ", entryCount));
                }
                int initialCapacity = (int) Math.min(entryCount * 8L, 1073741824L);
                StringBuilder entriesText = new StringBuilder(initialCapacity);
                entriesText.append('{');
                Iterator entryIterator = entrySet().iterator();
                boolean firstEntry = true;
                while (entryIterator.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) entryIterator.next();
                    if (!firstEntry) {
                        entriesText.append(", ");
                    }
                    entriesText.append(mapEntry.getKey());
                    entriesText.append('=');
                    entriesText.append(mapEntry.getValue());
                    firstEntry = false;
                }
                entriesText.append('}');
                return entriesText.toString();
        }
    }

    @Override
    public final Collection values() {
        switch (this.kind) {
            case 0:
                ValueCollection immutableValues = (ValueCollection) this.valuesView;
                if (immutableValues == null) {
                    immutableValues = createImmutableValues();
                    this.valuesView = immutableValues;
                }
                return immutableValues;
            default:
                // Builds and caches the non-immutable value view on the first call, as
                // containsValue does.
                ValuesView valuesCollection = (ValuesView) this.valuesView;
                if (valuesCollection == null) {
                    valuesCollection = createValuesView();
                    this.valuesView = valuesCollection;
                }
                return valuesCollection;
        }
    }
}
