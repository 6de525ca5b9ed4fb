/*
 * Holds five static MigrationStep instances, each built once at class load from one of the
 * integers 7 through 11.
 */
package database;

import migration.MigrationStep;

public abstract class Migrations {

    public static final MigrationStep migrationV7 = new MigrationStep(7);

    public static final MigrationStep migrationV8 = new MigrationStep(8);

    public static final MigrationStep migrationV9 = new MigrationStep(9);

    public static final MigrationStep migrationV10 = new MigrationStep(10);

    public static final MigrationStep migrationV11 = new MigrationStep(11);
}
