/*
 * Gson tests for the BooleanAdapter, IntegerAdapter and DoubleAdapter registered on the boolean,
 * int and double types. A whole Library is decoded from loosely typed JSON, and each adapter is
 * checked on its own for the forms it accepts, the forms it turns into null, and its output when
 * writing. Reading goes through gson.getAdapter, so the registered adapter runs and its
 * possibly-null boxed result reaches the assertions.
 */
package com.elralor.fyb.data.remote.api.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elralor.fyb.model.entity.Library;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import java.io.StringReader;
import org.junit.Test;

/** The three adapters, registered for boolean, int and double as the app's Gson does. */
public class AdaptersTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(boolean.class, new BooleanAdapter())
            .registerTypeAdapter(int.class, new IntegerAdapter())
            .registerTypeAdapter(double.class, new DoubleAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    private <T> T read(Class<T> type, String json) throws Exception {
        return gson.getAdapter(type).fromJson(json);
    }

    @Test
    public void libraryFieldsAcceptLooseForms() {
        // Each field arrives in a form other than its declared type: the index as the string "7",
        // the color as true (read as 1), unlocked as upper-case "TRUE", and hasPreview as the
        // number 2 (read as true).
        Library library = gson.fromJson("{\"slug\":\"serve\",\"index\":\"7\",\"color\":true,"
                + "\"unlocked\":\"TRUE\",\"hasPreview\":2,\"instructors\":[\"ann\"]}", Library.class);
        assertEquals("serve", library.getSlug());
        assertEquals(7, library.getIndex());
        assertEquals(1, library.getColor());
        assertTrue(library.getUnlocked());
        assertTrue(library.getHasPreview());
    }

    @Test
    public void booleanForms() throws Exception {
        assertTrue(read(boolean.class, "true"));
        assertTrue(read(boolean.class, "\"True\""));
        assertFalse(read(boolean.class, "\"yes\""));
        assertFalse(read(boolean.class, "0"));
        assertTrue(read(boolean.class, "-3"));
        assertNull(read(boolean.class, "null"));
    }

    @Test
    public void integerForms() throws Exception {
        assertEquals(Integer.valueOf(42), read(int.class, "42"));
        assertEquals(Integer.valueOf(42), read(int.class, "\"42\""));
        assertNull(read(int.class, "\"4.2\""));
        assertEquals(Integer.valueOf(0), read(int.class, "false"));
        assertNull(read(int.class, "null"));
    }

    @Test(expected = NumberFormatException.class)
    public void integerRefusesFraction() throws Exception {
        read(int.class, "2.5");
    }

    @Test
    public void doubleForms() throws Exception {
        assertEquals(3.0, read(double.class, "3"), 0);
        assertEquals(3.5, read(double.class, "\"3.5\""), 0);
        assertNull(read(double.class, "\"abc\""));
        assertNull(read(double.class, "null"));
    }

    @Test
    public void unexpectedTokenGivesNullAndLeavesIt() throws Exception {
        for (Class<?> type : new Class<?>[] {boolean.class, int.class, double.class}) {
            TypeAdapter<?> adapter = gson.getAdapter(type);
            JsonReader reader = new JsonReader(new StringReader("[1]"));
            assertNull(adapter.read(reader));
            assertEquals(JsonToken.BEGIN_ARRAY, reader.peek());
        }
    }

    @Test
    public void writesValuesAndNull() {
        assertEquals("true", gson.toJson(true, boolean.class));
        assertEquals("5", gson.toJson(5, int.class));
        assertEquals("null", gson.getAdapter(double.class).toJson(null));
    }
}
