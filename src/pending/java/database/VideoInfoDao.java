package database;

import com.elralor.fyb.model.entity.VideoInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import app.room.coroutines.RoomDatabase;

import persistence.InsertAdapter;

public final class VideoInfoDao {

    public final RoomDatabase __db;

    public final InsertAdapter __insertionAdapterOfVideoInfo;

    public VideoInfoDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfVideoInfo = new InsertAdapter(this, roomDatabase, 8);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Same pattern as the library DAO: a VideoInfo cast, a call made off the main thread, and a
     * single-insert transaction.
     */
    public final void insert(Object obj) {
        VideoInfo videoInfo = (VideoInfo) obj;
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            __insertionAdapterOfVideoInfo.insert(videoInfo);
            roomDatabase.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, even when the insert throws.
            roomDatabase.endTransaction();
        }
    }
}
