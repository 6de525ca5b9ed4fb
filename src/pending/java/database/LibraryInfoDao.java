package database;

import com.elralor.fyb.model.converter.RoomConverters;
import com.elralor.fyb.model.entity.LibraryInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import app.room.coroutines.RoomDatabase;

import persistence.InsertAdapter;
import persistence.StatementAdapter;

public final class LibraryInfoDao {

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
     * Inserts one LibraryInfo in its own transaction. obj must be a LibraryInfo, or the cast
     * throws before any transaction starts.
     */
    public final void insert(Object obj) {
        LibraryInfo libraryInfo = (LibraryInfo) obj;
        RoomDatabase roomDatabase = this.roomDatabase;
        // Must be called off the main thread.
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            insertLibraryInfoAdapter.insert(libraryInfo);
            roomDatabase.setTransactionSuccessful();
        } finally {
            // Runs even if the insert throws; if setTransactionSuccessful was not reached, the
            // transaction is not marked successful.
            roomDatabase.endTransaction();
        }
    }
}
