/*
 * Room data access for VideoInfo rows, keyed by a string column: inserting one row inside a
 * transaction, and watching the rows that match a key as a Flow that queries again whenever the
 * VideoInfo table is invalidated.
 */
package database;

import com.elralor.fyb.model.entity.VideoInfo;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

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

    public final void insert(Object obj) {
        VideoInfo videoInfo = (VideoInfo) obj;
        RoomDatabase roomDatabase = this.__db;
        // Throws on the main thread; endTransaction rolls the insert back unless
        // setTransactionSuccessful was reached.
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            __insertionAdapterOfVideoInfo.insert(videoInfo);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * The saved playback of one video, emitted again whenever the table changes.
     */
    public final Flow<List<VideoInfo>> observeVideoInfo(String wistia) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoInfo WHERE wistia = ?", 1);
        query.bindString(1, wistia);
        // The key is bound once, and each rerun of call executes the same query against the
        // current table.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"VideoInfo"}, new Callable<List<VideoInfo>>() {
            @Override
            public List<VideoInfo> call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    List<VideoInfo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 1 is checked with isNull, so a missing value stays null rather
                        // than becoming a number.
                        result.add(new VideoInfo(cursor.getString(0), cursor.isNull(1) ? null : cursor.getLong(1)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query goes back to Room's pool only when the callable is garbage collected.
                query.release();
            }
        });
    }
}
