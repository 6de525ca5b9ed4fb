// Stand-in for the tag manager's persistent hit store (not served): the gtm_hits table in a
// SQLite database of the app; dispatch hands each stored hit to the callback, oldest first, and
// deletes it.
package app.tagging;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.time.Clock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HitStore {
    /** Whether the store was found empty; set after each purge and insert. */
    public static final class HitStats {
        public volatile boolean empty;

        public void setDirty(boolean empty) {
            this.empty = empty;
        }
    }

    public final Clock clock = Clock.systemUTC();
    public final HitStats hitStats = new HitStats();
    /**
     * Nothing in this stub trims the table to this cap. The tag manager's store deletes its oldest
     * hits once 2000 are stored.
     */
    public int maxHits = 2000;
    public long lastCleanupTime;
    private final HitListener callback;
    private final SQLiteOpenHelper helper;

    public HitStore(HitListener callback, Context context) {
        this.callback = callback;
        this.helper = new SQLiteOpenHelper(context, "gtm_urls.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE gtm_hits (hit_id INTEGER PRIMARY KEY AUTOINCREMENT, hit_time INTEGER NOT NULL,"
                        + " hit_first_send_time INTEGER, hit_url TEXT NOT NULL, hit_method TEXT, hit_unique_id TEXT UNIQUE,"
                        + " hit_headers TEXT, hit_body TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The open database, or null after logging errorMessage when it cannot be opened. */
    public SQLiteDatabase openDatabase(String errorMessage) {
        try {
            return helper.getWritableDatabase();
        } catch (SQLiteException e) {
            Log.w("GoogleTagManager", errorMessage, e);
            return null;
        }
    }

    public int hitCount() {
        SQLiteDatabase db = openDatabase("Error opening database for getNumStoredHits.");
        return db == null ? 0 : (int) DatabaseUtils.queryNumEntries(db, "gtm_hits");
    }

    public void deleteHits(String[] hitIds) {
        SQLiteDatabase db = openDatabase("Error opening database for deleteHits.");
        if (db == null || hitIds.length == 0)
            return;
        String marks = String.join(",", Collections.nCopies(hitIds.length, "?"));
        db.delete("gtm_hits", "hit_id IN (" + marks + ")", hitIds);
    }

    /**
     * No request goes over the network here: each stored hit's url only reaches the callback, and
     * its row is then deleted. The tag manager's store sends its hits by HTTP.
     */
    public synchronized void dispatch() {
        SQLiteDatabase db = openDatabase("Error opening database for dispatch.");
        if (db == null)
            return;
        List<String> sent = new ArrayList<>();
        try (Cursor cursor = db.query("gtm_hits", new String[]{"hit_id", "hit_url"}, null, null, null, null, "hit_id ASC")) {
            while (cursor.moveToNext()) {
                callback.onHitDispatched(cursor.getString(1));
                sent.add(String.valueOf(cursor.getLong(0)));
            }
        }
        deleteHits(sent.toArray(new String[0]));
    }
}
