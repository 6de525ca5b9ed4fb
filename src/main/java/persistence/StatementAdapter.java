package persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room's shared statements of the app's DAOs, by id: 1 deletes every LibraryInfo.
 */
public final class StatementAdapter extends SharedSQLiteStatement {
    public final Object dao;

    public final int id;

    public StatementAdapter(Object dao, RoomDatabase database, int id) {
        super(database);
        this.dao = dao;
        this.id = id;
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM LibraryInfo";
    }
}
