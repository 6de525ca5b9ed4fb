/*
 * Room data access for LibraryInfo rows: inserting one row, deleting all rows, and watching the
 * rows for one slug as a Flow. Both writes run inside a database transaction, so a failure leaves
 * the table unchanged. The observing query runs again whenever Room reports the LibraryInfo table
 * invalidated, and it turns each cursor row into a LibraryInfo, decoding the pages column with
 * RoomConverters.
 */
package database;

import com.elralor.fyb.model.converter.RoomConverters;
import com.elralor.fyb.model.entity.LibraryInfo;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

import persistence.InsertAdapter;
import persistence.StatementAdapter;

public final class LibraryInfoDao {

    /**
     * Shared by every emission of observeLibraryInfo to decode the third column.
     */
    public final RoomConverters roomConverters = new RoomConverters();

    public final RoomDatabase roomDatabase;

    public final InsertAdapter insertLibraryInfoAdapter;

    public final StatementAdapter deleteAllLibrariesAdapter;

    public LibraryInfoDao(RoomDatabase roomDatabase) {
        this.roomDatabase = roomDatabase;
        this.insertLibraryInfoAdapter = new InsertAdapter(this, roomDatabase, 7);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllLibrariesAdapter = new StatementAdapter(this, roomDatabase, 1);
    }

    /**
     * Throws on the main thread. setTransactionSuccessful is reached only if the insert returns
     * normally; otherwise endTransaction rolls the change back.
     */
    public final void insert(Object obj) {
        LibraryInfo libraryInfo = (LibraryInfo) obj;
        RoomDatabase roomDatabase = this.roomDatabase;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            insertLibraryInfoAdapter.insert(libraryInfo);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public final void clearLibraries() {
        // Fails when called inside a suspending transaction, unlike insert, which checks for the
        // main thread.
        this.roomDatabase.assertNotSuspendingTransaction();
        // The statement is borrowed from the adapter and must be released on every path, hence the
        // outer finally.
        SupportSQLiteStatement statement = this.deleteAllLibrariesAdapter.acquire();
        try {
            this.roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.roomDatabase.setTransactionSuccessful();
            } finally {
                this.roomDatabase.endTransaction();
            }
        } finally {
            this.deleteAllLibrariesAdapter.release(statement);
        }
    }

    /**
     * The stored info of one library, emitted again whenever the table changes.
     */
    public final Flow<List<LibraryInfo>> observeLibraryInfo(String slug) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LibraryInfo WHERE slug = ?", 1);
        query.bindString(1, slug);
        // false means the query is not wrapped in a transaction; the table list tells Room which
        // invalidations should run call again.
        return CoroutinesRoom.createFlow(this.roomDatabase, false, new String[]{"LibraryInfo"}, new Callable<List<LibraryInfo>>() {
            @Override
            public List<LibraryInfo> call() {
                Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
                try {
                    List<LibraryInfo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns are read by the positions 0, 1 and 2, so this depends on SELECT
                        // * returning the table's columns in that order.
                        result.add(new LibraryInfo(cursor.getString(0), cursor.getInt(1), roomConverters.stringToPages(cursor.getString(2))));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query goes back to Room's pool only when the callable is garbage
                // collected, because every rerun of call reuses it.
                query.release();
            }
        });
    }
}
