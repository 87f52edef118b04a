package app.queue.db;

import requestqueue.RequestDaoImpl;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

/**
 * Binds every field of a request entry to a Room insert statement whose SQL is loaded once at
 * class initialization.
 */
public class RequestEntryInsertAdapter extends EntityInsertionAdapter<RequestEntry> {
    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, RequestEntry requestEntry) {
        // The seven bind positions must match the insert SQL's placeholder order: sequence, url,
        // method, body, retryAt, headers, attempts.
        supportSQLiteStatement.bindLong(1, requestEntry.sequence);
        supportSQLiteStatement.bindString(2, requestEntry.url);
        supportSQLiteStatement.bindString(3, requestEntry.method);
        // body is the only field given a null path; url, method and headers are bound without a
        // check, so they must be non-null.
        if (requestEntry.body == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, requestEntry.body);
        }
        supportSQLiteStatement.bindLong(5, requestEntry.retryAt);
        supportSQLiteStatement.bindString(6, requestEntry.headers);
        // The int attempts count widens to long through bindLong without loss.
        supportSQLiteStatement.bindLong(7, requestEntry.attempts);
    }

    @Override
    public String createQuery() {
        return insertSql;
    }

    public RequestEntryInsertAdapter(RequestDaoImpl leaderboardPreviousOccurrence, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = leaderboardPreviousOccurrence;
    }

    static String insertSql;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean _reset) {
        if (_reset) initStrings(false);
        insertSql = CountQuery.decryptString("");
    }

    final RequestDaoImpl database;
}
