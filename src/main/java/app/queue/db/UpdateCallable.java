package app.queue.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import requestqueue.RequestDaoImpl;

// Runs the DAO's shared statement for one queued request, keyed like RequestEntryDeleteAdapter
// by url, method and headers.
class UpdateCallable implements Callable<Unit>
{
    @Override
    public Unit call() {
        final SupportSQLiteStatement statement = this.database.clearStatement.acquire();
        statement.bindString(1, this.url);
        statement.bindString(2, this.method);
        statement.bindString(3, this.headers);
        this.database.roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            this.database.roomDatabase.endTransaction();
            this.database.clearStatement.release(statement);
        }
    }

    public UpdateCallable(final RequestDaoImpl database, final String url, final String method, final String headers) {
        this.database = database;
        this.url = url;
        this.method = method;
        this.headers = headers;
    }

    final RequestDaoImpl database;
    final String url;
    final String method;
    final String headers;
}
