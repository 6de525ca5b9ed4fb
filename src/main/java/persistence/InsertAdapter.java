/*
 * One Room insertion adapter class serves two entities, chosen by id; createQuery and bind both
 * branch on it, so any id other than 7 writes VideoInfo rows.
 */
package persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elralor.fyb.model.entity.LibraryInfo;
import com.elralor.fyb.model.entity.VideoInfo;

import database.LibraryInfoDao;

/**
 * Room's insertion adapters of the app's DAOs, by id: 7 a LibraryInfo, 8 a VideoInfo. A row with the
 * same key is replaced.
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    public final Object dao;

    public final int id;

    public InsertAdapter(Object dao, RoomDatabase database, int id) {
        super(database);
        this.dao = dao;
        this.id = id;
    }

    @Override
    protected String createQuery() {
        return this.id == 7
            ? "INSERT OR REPLACE INTO `LibraryInfo` (`slug`,`i`,`pages`) VALUES (?,?,?)"
            : "INSERT OR REPLACE INTO `VideoInfo` (`wistia`,`playbackPosition`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Bind indexes are 1-based and follow the column order of createQuery's statement for the
        // same id.
        if (this.id == 7) {
            LibraryInfo libraryInfo = (LibraryInfo) entity;
            statement.bindString(1, libraryInfo.getSlug());
            statement.bindLong(2, libraryInfo.getI());
            // Pages are stored as one string made by the DAO's roomConverters; for id 7 the dao
            // must be a LibraryInfoDao or the cast fails.
            statement.bindString(3, ((LibraryInfoDao) this.dao).roomConverters.pagesToString(libraryInfo.getPages()));
        } else {
            VideoInfo videoInfo = (VideoInfo) entity;
            statement.bindString(1, videoInfo.getWistia());
            // A null playback position is stored as SQL NULL, since passing it to bindLong would
            // unbox null and throw.
            if (videoInfo.getPlaybackPosition() == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, videoInfo.getPlaybackPosition());
            }
        }
    }
}
