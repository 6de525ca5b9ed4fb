/*
 * Tests VariantHolder as a query runner over an in-memory SQLite database. The constructor takes
 * the database and the SQL, and withArgs binds positional arguments and returns the holder for
 * chaining. forEachRow, consumeFirstRow, mapFirstRow and isTableEmpty each run the query and hand
 * the Cursor to a callback or report on it. The @Before step rebuilds a three-row docs table
 * before each test, so every test starts from the same data.
 */
package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Kind 13: one SQL query with bound arguments, read row by row. */
@RunWith(RobolectricTestRunner.class)
public class VariantHolderSqliteTest {
    private SQLiteDatabase db;

    @Before
    public void createTable() {
        // Passing null gives an in-memory database with no cursor factory, so nothing is kept
        // between tests.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE docs (path TEXT, size INTEGER, body BLOB)");
        // Only rooms/a has a body; the distinct sizes 3, 5 and 7 let the tests pick rows by size.
        db.execSQL("INSERT INTO docs VALUES ('rooms/a', 3, x'010203'), ('rooms/b', 5, NULL), ('users/c', 7, NULL)");
    }

    @Test
    public void argumentsAreBoundAndEveryRowIsVisited() {
        List<String> paths = new ArrayList<>();
        // In text order, paths from 'rooms' up to but not including 'roomt' are those starting
        // with 'rooms'. That leaves out users/c, and size > 2 removes neither of the others, so 2
        // rows remain.
        int rows = new VariantHolder(db, "SELECT path FROM docs WHERE path >= ? AND path < ? AND size > ? ORDER BY path")
                .withArgs("rooms", "roomt", 2L)
                .forEachRow(row -> paths.add(row.getString(0)));
        assertEquals(2, rows);
        assertEquals(List.of("rooms/a", "rooms/b"), paths);
        // The byte array binds as a blob and matches x'010203' by content, while the int 3 binds
        // as a whole number.
        assertEquals(1, new VariantHolder(db, "SELECT 1 FROM docs WHERE body = ? AND size = ?")
                .withArgs(new byte[] {1, 2, 3}, 3).forEachRow(row -> { }));
    }

    @Test
    public void firstRowReadersSeeOnlyTheFirstRowAndTellAnEmptyResult() {
        List<Integer> seen = new ArrayList<>();
        VariantHolder sizes = new VariantHolder(db, "SELECT size FROM docs ORDER BY size DESC");
        // consumeFirstRow returns 1 when a row was read and calls the reader once, with the
        // largest size, 7, under DESC order.
        assertEquals(1, sizes.consumeFirstRow(row -> seen.add(row.getInt(0))));
        assertEquals(List.of(7), seen);
        assertEquals("users/c", new VariantHolder(db, "SELECT path FROM docs WHERE size = ?").withArgs(7)
                .mapFirstRow(row -> row.getString(0)));
        // The same holder runs its query again here, after consumeFirstRow already ran it.
        assertFalse(sizes.isTableEmpty());

        // The (Object) cast passes one null argument rather than a null array. A comparison with
        // NULL using = never matches in SQL, so no row comes back.
        VariantHolder none = new VariantHolder(db, "SELECT size FROM docs WHERE path = ?").withArgs((Object) null);
        assertTrue(none.isTableEmpty());
        // With no rows, consumeFirstRow returns 0 without calling the reader, and mapFirstRow
        // returns null.
        assertEquals(0, none.consumeFirstRow(row -> fail()));
        assertNull(none.mapFirstRow(row -> "row"));
    }

    @Test
    public void theCursorIsClosedWhenTheReaderThrows() {
        VariantHolder query = new VariantHolder(db, "SELECT path FROM docs");
        android.database.Cursor[] opened = new android.database.Cursor[1];
        // The cursor given to the reader is saved so its state can be checked after the exception
        // escapes.
        try {
            query.consumeFirstRow(row -> {
                opened[0] = row;
                throw new IllegalStateException("reader failed");
            });
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(opened[0].isClosed());
        }
        try {
            new VariantHolder(db, "SELECT path FROM docs WHERE size = ?").withArgs(1.5f).isTableEmpty();
            fail();
        } catch (IllegalArgumentException expected) {
            // only null, strings, whole numbers, doubles and byte arrays can be bound
        }
    }
}
