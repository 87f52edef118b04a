/*
 * A Room migration from schema version 1 to 2 that runs one SQL statement. The statement is held
 * in a static string assigned from StringDecoder when the class loads.
 */
package achievement.query;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AchievementMigration1To2 extends Migration {
    static String migrationSql;

    static {
        initSql(false);
    }

    public AchievementMigration1To2() {
        // Room uses these numbers to choose this migration for an upgrade from version 1 to
        // version 2.
        super(1, 2);
    }

    /**
     * With a true flag, a nested call with false assigns migrationSql first, and it is then
     * assigned again.
     */
    public static void initSql(boolean setFalse) {
        if (setFalse) initSql(false);
        migrationSql = StringDecoder.decode("");
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(migrationSql);
    }
}
