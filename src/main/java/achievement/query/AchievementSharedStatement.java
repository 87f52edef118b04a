/*
 * Supplies one SQL string to Room's SharedSQLiteStatement, which compiles the statement and reuses
 * it across callers. The string is static and is set from StringDecoder when the class loads.
 */
package achievement.query;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
class AchievementSharedStatement extends SharedSQLiteStatement {
    static String statementSql;
    final AchievementDatabase2 database;

    static {
        initSql(false);
    }

    /**
     * The superclass gets the RoomDatabase to compile against, and the holder is kept alongside
     * it.
     */
    public AchievementSharedStatement(AchievementDatabase2 database, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = database;
    }

    public static void initSql(boolean setFalse) {
        if (setFalse) initSql(false);
        statementSql = StringDecoder.decode("");
    }

    @NonNull
    @Override
    public String createQuery() {
        return statementSql;
    }
}
