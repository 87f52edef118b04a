/*
 * Binds a request entry to a Room delete-or-update statement whose SQL is loaded once at class
 * initialization.
 */
package app.queue.db;

import requestqueue.RequestDaoImpl;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

class RequestEntryDeleteAdapter extends EntityDeletionOrUpdateAdapter<RequestEntry> {
    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, RequestEntry requestEntry) {
        // The SQL must have three placeholders for url, method and headers in that order;
        // sequence, body, retryAt and attempts are not bound here.
        supportSQLiteStatement.bindString(1, requestEntry.url);
        supportSQLiteStatement.bindString(2, requestEntry.method);
        supportSQLiteStatement.bindString(3, requestEntry.headers);
    }

    @Override
    public String createQuery() {
        return deleteSql;
    }

    public RequestEntryDeleteAdapter(RequestDaoImpl leaderboardPreviousOccurrence, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = leaderboardPreviousOccurrence;
    }

    static String deleteSql;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean _reset) {
        if (_reset) initStrings(false);
        // The SQL is set in the static initializer, before createQuery can be called on any
        // instance.
        deleteSql = CountQuery.decryptString("");
    }

    final RequestDaoImpl database;
}
