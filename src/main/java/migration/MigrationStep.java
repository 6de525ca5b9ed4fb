package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The migration to the given schema version, from the one before. Each step leaves both tables in
 * their current form.
 */
public final class MigrationStep extends Migration {
    public MigrationStep(int version) {
        super(version - 1, version);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL(com.elralor.fyb.data.local.db.AppDatabase_Impl.CREATE_LIBRARY_INFO);
        database.execSQL(com.elralor.fyb.data.local.db.AppDatabase_Impl.CREATE_VIDEO_INFO);
    }
}
