/*
 * Stores one tracked hit in the SQLite table gtm_hits. On first use for a container it obtains the
 * shared HitStore from the TrackingManager singleton, which creates the store, starts the
 * dispatcher and registers broadcast receivers at most once, all under the manager's lock. Each
 * run then purges hits older than thirty days, trims the oldest rows so one slot is free, inserts
 * the new row, and dispatches immediately in preview mode.
 */
package app.tagging;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import compat.ReceiverCompat;
import dispatch.Dispatcher;
import util.LogUtils;

public final class StoreHitTask implements Runnable {
    public final HitContainer container;
    public final HitListener listener;
    public final long hitTime;
    public final String hitUrl;
    public final String hitMethod;
    public final String hitUniqueId;
    public final Map hitHeaders;
    public final String hitBody;

    public StoreHitTask(HitContainer container, HitListener listener, long hitTime, String hitUrl, String hitMethod, String hitUniqueId, Map hitHeaders, String hitBody) {
        this.container = container;
        this.listener = listener;
        this.hitTime = hitTime;
        this.hitUrl = hitUrl;
        this.hitMethod = hitMethod;
        this.hitUniqueId = hitUniqueId;
        this.hitHeaders = hitHeaders;
        this.hitBody = hitBody;
    }

    @Override
    public final void run() {
        // The store is cached on the container, so setup runs only until the first successful run.
        if (this.container.store == null) {
            HitContainer hitcontainer = this.container;
            HitListener hitlistener = this.listener;
            TrackingManager trackingmanager = TrackingManager.getInstance();
            Context context = hitcontainer.context;
            // The context is recorded only if none exists yet, and the listener is taken only in
            // that same case and only when unset.
            synchronized (trackingmanager) {
                if (trackingmanager.appContext == null) {
                    trackingmanager.appContext = context.getApplicationContext();
                    if (trackingmanager.listener == null)
                        trackingmanager.listener = hitlistener;
                }
            }
            HitStore hitstore;
            synchronized (trackingmanager) {
                if (trackingmanager.store == null) {
                    // This throws if no context was ever recorded, before any store or dispatcher
                    // is made.
                    if (trackingmanager.appContext == null)
                        throw new IllegalStateException("Cant get a store unless we have a context");
                    trackingmanager.store = new HitStore(trackingmanager.storeCallback, trackingmanager.appContext);
                }
                // Created and started once; later runs find it non-null and skip it.
                if (trackingmanager.dispatcher == null)
                    (trackingmanager.dispatcher = new Dispatcher(trackingmanager)).start();
                trackingmanager.storeInitialized = true;
                // A dispatch requested before the store existed is run now, then the flag is
                // cleared so it does not repeat.
                if (trackingmanager.pendingDispatch) {
                    trackingmanager.dispatchHits();
                    trackingmanager.pendingDispatch = false;
                }
                // The receiver is registered once, for connectivity changes and for a radio action
                // restricted to this app's package category.
                if (trackingmanager.connectivityReceiver == null) {
                    ConnectivityReceiver receiver = new ConnectivityReceiver(trackingmanager);
                    trackingmanager.connectivityReceiver = receiver;
                    Context appcontext = trackingmanager.appContext;
                    IntentFilter connectivityfilter = new IntentFilter();
                    connectivityfilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    ReceiverCompat.register(appcontext, receiver, connectivityfilter);
                    IntentFilter radiofilter = new IntentFilter();
                    radiofilter.addAction("com.google.analytics.RADIO_POWERED");
                    radiofilter.addCategory(appcontext.getPackageName());
                    ReceiverCompat.register(appcontext, receiver, radiofilter);
                }
                hitstore = trackingmanager.store;
            }
            this.container.store = hitstore;
        }
        long time = this.hitTime;
        String url = this.hitUrl;
        String method = this.hitMethod;
        String uniqueId = this.hitUniqueId;
        Map headers = this.hitHeaders;
        String body = this.hitBody;
        HitStore hitstore = this.container.store;
        // Only the clock's presence is checked; the current time itself comes from
        // System.currentTimeMillis.
        Objects.requireNonNull(hitstore.clock);
        long now = System.currentTimeMillis();
        // Stale hits are purged at most once a day.
        if (now > hitstore.lastCleanupTime + 86400000L) {
            // The timestamp is updated before the database opens, so a failed open still delays
            // the next purge by a day.
            hitstore.lastCleanupTime = now;
            SQLiteDatabase sqlitedatabase = hitstore.openDatabase("Error opening database for deleteStaleHits.");
            if (sqlitedatabase != null) {
                Objects.requireNonNull(hitstore.clock);
                // The cutoff is 30 days back, since 2592000000 ms = 30 × 86400000; rows with
                // earlier HIT_TIME are deleted.
                long cutoff = System.currentTimeMillis() - 2592000000L;
                int i = sqlitedatabase.delete("gtm_hits", "HIT_TIME < ?", new String[]{
                        Long.toString(cutoff)});
                LogUtils.logVerbose("Removed " + i + " stale hits.");
                // The store is told whether the table became empty after the purge.
                hitstore.hitStats.setDirty(hitstore.hitCount() == 0);
            }
        }
        // Chosen so that after deletion one slot is free for the new hit, e.g. 10 stored with
        // maxHits 10 gives excess 1 and removes one row.
        int excess = (hitstore.hitCount() - hitstore.maxHits) + 1;
        if (excess > 0) {
            ArrayList list = new ArrayList();
            SQLiteDatabase peekdatabase = hitstore.openDatabase("Error opening database for peekHitIds.");
            if (peekdatabase != null) {
                Cursor cursor = null;
                try {
                    // Ascending hit_id order with a limit of excess picks the rows with the lowest
                    // ids.
                    cursor = peekdatabase.query("gtm_hits", new String[]{"hit_id"}, null, null, null, null,
                            String.format("%s ASC", "hit_id"), Integer.toString(excess));
                    if (cursor.moveToFirst()) {
                        do {
                            list.add(String.valueOf(cursor.getLong(0)));
                        } while (cursor.moveToNext());
                    }
                } catch (SQLiteException sqliteexception) {
                    // On a query error the list keeps whatever ids were already read and may be
                    // empty; it is still passed to deleteHits.
                    LogUtils.logWarning("Error in peekHits fetching hitIds: " + sqliteexception.getMessage());
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
            LogUtils.logVerbose("Store full, deleting " + list.size() + " hits to make room.");
            hitstore.deleteHits((String[]) list.toArray(new String[0]));
        }
        SQLiteDatabase database = hitstore.openDatabase("Error opening database for putHit");
        if (database != null) {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("hit_time", Long.valueOf(time));
            contentvalues.put("hit_url", url);
            contentvalues.put("hit_first_send_time", Integer.valueOf(0));
            // A missing method is stored as GET.
            if (method == null)
                method = "GET";
            contentvalues.put("hit_method", method);
            contentvalues.put("hit_unique_id", uniqueId);
            // Headers are stored as JSON object text; a null map stays null.
            contentvalues.put("hit_headers", headers != null ? (new JSONObject(headers)).toString() : null);
            contentvalues.put("hit_body", body);
            try {
                database.insertOrThrow("gtm_hits", null, contentvalues);
                LogUtils.logVerbose((new StringBuilder()).append("Hit stored (url = ").append(url).append(")").toString());
                hitstore.hitStats.setDirty(false);
            } catch (SQLiteConstraintException sqliteconstraintexception) {
                LogUtils.logVerbose((new StringBuilder()).append("Hit has already been sent: ").append(String.valueOf(url)).toString());
            } catch (SQLiteException sqliteexception) {
                LogUtils.logWarning((new StringBuilder()).append("Error storing hit: ").append(String.valueOf(sqliteexception.getMessage())).toString());
            }
        }
        // Preview mode dispatches right after storing, whether or not the insert succeeded.
        if (PreviewMode.getInstance().isPreview()) {
            LogUtils.logVerbose("Sending hits immediately under preview.");
            hitstore.dispatch();
        }
    }
}
