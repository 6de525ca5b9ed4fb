/*
 * Checks an immutable, insertion-ordered map built from alternating keys and values. The tests
 * cover lookups, iteration and string order, two-way equality with ordinary maps, and the
 * exceptions for repeated keys, null values and writes. Each test builds its own map through
 * sample(), so no state carries from one test to the next.
 */
package app.tagging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class ImmutableMapTest {
    private static ImmutableMap sample() {
        // Eleven arguments: five key-value pairs and a trailing "f". The assertions below expect
        // "f" to map to "&cu".
        return ImmutableMap.ofPairs("a", 1, "b", 2, "c", 3, "d", 4, "e", 5, "f");
    }

    @Test
    public void buildsLooksUpAndIterates() {
        ImmutableMap map = sample();
        assertEquals(6, map.size());
        assertEquals(3, map.get("c"));
        assertEquals("&cu", map.get("f"));
        assertNull(map.get("z"));
        // A null key gives null instead of throwing.
        assertNull(map.get(null));
        assertTrue(map.containsKey("e"));
        assertFalse(map.containsKey("z"));
        assertTrue(map.containsValue("&cu"));
        assertEquals(9, map.getOrDefault("z", 9));
        // Keys and values come back in insertion order, not hash order.
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), new ArrayList<>(map.keySet()));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, "&cu"), new ArrayList<>(map.values()));
        assertEquals("{a=1, b=2, c=3, d=4, e=5, f=&cu}", map.toString());
    }

    @Test
    public void equalsAnyMapWithTheSameEntries() {
        Map<Object, Object> same = new LinkedHashMap<>();
        // The entries go in reversed, so the equality checks below must ignore order.
        for (Object[] pair : new Object[][]{{"f", "&cu"}, {"e", 5}, {"d", 4}, {"c", 3}, {"b", 2}, {"a", 1}})
            same.put(pair[0], pair[1]);
        ImmutableMap map = sample();
        assertEquals(map, same);
        assertEquals(same, map);
        // Equal maps must have equal hash codes under the Map contract, whatever their classes.
        assertEquals(same.hashCode(), map.hashCode());
        same.put("a", 0);
        assertFalse(map.equals(same));
        assertTrue(map.entrySet().contains(new java.util.AbstractMap.SimpleEntry<Object, Object>("b", 2)));
        assertFalse(map.entrySet().contains(new java.util.AbstractMap.SimpleEntry<Object, Object>("b", 3)));
    }

    @Test
    public void rejectsRepeatedKeysNullsAndChanges() {
        try {
            ImmutableMap.ofPairs("a", 1, "b", 2, "a", 3, "d", 4, "e", 5, "f");
            fail();
        } catch (IllegalArgumentException e) {
            // The message names the later pair first and the earlier pair second: a=3, then a=1.
            assertEquals("Multiple entries with same key: a=3 and a=1", e.getMessage());
        }
        try {
            // A null value fails at build time with NullPointerException, not
            // IllegalArgumentException.
            ImmutableMap.ofPairs("a", null, "b", 2, "c", 3, "d", 4, "e", 5, "f");
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            sample().put("g", 7);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            // The views are read-only too: removing through keySet throws, just as put does.
            sample().keySet().remove("a");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
