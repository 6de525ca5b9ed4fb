/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package sqlite;

import android.database.Cursor;

public interface RowFunction {
    Object apply(Cursor row);
}
