/*
 * Supplies the SQL for a reusable Room statement; Room compiles it from createQuery and shares the
 * compiled statement between uses.
 */
package app.queue.db;

import requestqueue.RequestDaoImpl;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class ClearRequestsStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return clearSql;
    }

    public ClearRequestsStatement(
        final RequestDaoImpl leaderboardPreviousOccurrence,
        final RoomDatabase roomDatabase
    ) {
        super(roomDatabase);
        this.database = leaderboardPreviousOccurrence;
    }

    static String clearSql;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean _reset) {
        if (_reset) initStrings(false);
        // The SQL is loaded in the static initializer, before createQuery can be called on any
        // instance.
        clearSql = CountQuery.decryptString("");
    }

    final RequestDaoImpl database;
}
