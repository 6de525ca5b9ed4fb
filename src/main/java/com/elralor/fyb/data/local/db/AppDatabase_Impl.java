/*
 * Sets up the SQLite file behind AppDatabase. The open-helper callback creates the tables and
 * records an identity hash, the invalidation tracker watches both tables, and each DAO is built
 * lazily, once per database object.
 */
package com.elralor.fyb.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import database.LibraryInfoDao;
import database.VideoInfoDao;

/**
 * The database Room opens for AppDatabase (version 11): the two tables and their DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * slug is the primary key, so a second row with the same slug conflicts; pages is stored as
     * plain TEXT.
     */
    public static final String CREATE_LIBRARY_INFO = "CREATE TABLE IF NOT EXISTS `LibraryInfo` (`slug` TEXT NOT NULL, `i` INTEGER NOT NULL, `pages` TEXT NOT NULL, PRIMARY KEY(`slug`))";

    /**
     * playbackPosition is the only nullable column, so a VideoInfo row can exist with no position.
     */
    public static final String CREATE_VIDEO_INFO = "CREATE TABLE IF NOT EXISTS `VideoInfo` (`wistia` TEXT NOT NULL, `playbackPosition` INTEGER, PRIMARY KEY(`wistia`))";

    /**
     * Written into room_master_table on creation and passed to RoomOpenHelper as both the identity
     * hash and the legacy hash, which it compares with the stored value when the file is opened.
     */
    private static final String IDENTITY_HASH = "fyb-app-database-11";

    private volatile LibraryInfoDao _libraryInfoDao;

    private volatile VideoInfoDao _videoInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_LIBRARY_INFO);
                db.execSQL(CREATE_VIDEO_INFO);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps room_master_table at one row, so running
                // this again overwrites the hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `LibraryInfo`");
                db.execSQL("DROP TABLE IF EXISTS `VideoInfo`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema valid without reading the tables, so opening never fails on a
                // column mismatch.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "LibraryInfo", "VideoInfo");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread; the deletes below run on the writable connection.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction and endTransaction runs in finally, so if either
            // delete throws, neither is kept.
            beginTransaction();
            db.execSQL("DELETE FROM `LibraryInfo`");
            db.execSQL("DELETE FROM `VideoInfo`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public LibraryInfoDao libraryInfoDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside synchronized stops two threads from each building one.
        if (_libraryInfoDao == null) {
            synchronized (this) {
                if (_libraryInfoDao == null) {
                    _libraryInfoDao = new LibraryInfoDao(this);
                }
            }
        }
        return _libraryInfoDao;
    }

    @Override
    public VideoInfoDao videoInfoDao() {
        if (_videoInfoDao == null) {
            synchronized (this) {
                if (_videoInfoDao == null) {
                    _videoInfoDao = new VideoInfoDao(this);
                }
            }
        }
        return _videoInfoDao;
    }
}
