/*
 * Stores and reads achievement rows in the SQLite table achievement_table through Room, as the
 * implementation of the JSONException interface. Writes go through one insertion adapter and three
 * reusable UPDATE/DELETE statements built in the constructor. Each call acquires one of these,
 * binds it, runs it inside a transaction and releases it. Reads build a RoomSQLiteQuery per call
 * and bind its parameters on the calling thread, then map every cursor row to an AchievementEntry
 * using the same sixteen-column layout. One-shot operations complete through a Continuation, while
 * observing methods return a Flow that re-runs its query whenever Room reports a change to the
 * watched table. One shared converters object turns state and type values into the integers stored
 * in the table and back.
 */
package com.netflix.games.achievements.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import unnamed._u6e8u6e6u6e4;

/**
 * Every method works on the one RoomDatabase passed to the constructor, and the prepared
 * statements below are tied to that database, so each instance serves only that database.
 */
public final class ParseError implements JSONException {
    /**
     * Used both to open transactions and to run cursor queries; every statement and query in this
     * class runs against it.
     */
    private final RoomDatabase database;
    /**
     * Writes all sixteen columns of an AchievementEntry with INSERT OR REPLACE;
     * NoConnectionError(AchievementEntry[], Continuation) drives it.
     */
    private final EntityInsertionAdapter<AchievementEntry> insertionAdapter;
    /**
     * Reusable DELETE keyed on profile_guid and name, acquired and released by
     * NetworkError(String, String, Continuation).
     */
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Reusable UPDATE that adds one to notify_retry_count, acquired and released by
     * ParseError(String, String, int, Continuation).
     */
    private final SharedSQLiteStatement incrementNotifyRetryStatement;
    /**
     * Reusable UPDATE that adds one to unlock_retry_count, acquired and released by
     * NetworkError(String, String, int, Continuation).
     */
    private final SharedSQLiteStatement incrementUnlockRetryStatement;
    /**
     * Converts state and achievement_type values in both directions. The overloads that take an
     * entry's value give the integer written to the table, and the overloads that take an int read
     * from a cursor give the value back. Every write and every row mapping in this class goes
     * through this one instance, so both directions must stay consistent with each other.
     */
    private final AuthFailureError converters = new AuthFailureError();

    /**
     * Returns an immutable empty list on every call, so no classes are reported through it; adding
     * to the returned list throws UnsupportedOperationException.
     */
    public static List<Class<?>> NetworkError() {
        return Collections.emptyList();
    }

    /**
     * Builds every write statement up front against the given database. The read queries are built
     * per call instead, because their bound values and, for the IN queries, their placeholder
     * counts vary.
     */
    public ParseError(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // createQuery supplies the SQL and bind copies one entry's fields into the statement's
        // sixteen slots, in the same order as the column list.
        this.insertionAdapter = new EntityInsertionAdapter<AchievementEntry>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR REPLACE, an insert that clashes with an existing row on the table's key
                // or on a unique constraint deletes that row and writes the new one. Inserting the
                // same entry twice therefore leaves one row holding the latest values instead of
                // failing.
                return "INSERT OR REPLACE INTO `achievement_table` (`profile_guid`,`name`,`title`,`locked_description`,`unlocked_description`,`locked_icon_url`,`unlocked_icon_url`,`unlock_timestamp`,`notification_timestamp`,`remote_create_timestamp`,`achievement_type`,`stat_name`,`stat_threshold_value`,`state`,`unlock_retry_count`,`notify_retry_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AchievementEntry achievementEntry) {
                // A missing text value is bound as SQL NULL because bindString is only given a
                // present string. The same test-then-bind pattern repeats for every nullable
                // column.
                if (achievementEntry.NetworkError() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, achievementEntry.NetworkError());
                }
                if (achievementEntry.AuthFailureError() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, achievementEntry.AuthFailureError());
                }
                if (achievementEntry.NoConnectionError() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, achievementEntry.NoConnectionError());
                }
                if (achievementEntry.ParseError() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, achievementEntry.ParseError());
                }
                if (achievementEntry.JSONException() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, achievementEntry.JSONException());
                }
                if (achievementEntry.Request() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, achievementEntry.Request());
                }
                if (achievementEntry.Request$ResourceLocationType() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, achievementEntry.Request$ResourceLocationType());
                }
                // unlock_timestamp, notification_timestamp and remote_create_timestamp are boxed
                // Longs, so a missing time stays NULL in the table instead of becoming a number.
                if (achievementEntry.ServerError() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, achievementEntry.ServerError().longValue());
                }
                if (achievementEntry.values() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, achievementEntry.values().longValue());
                }
                if (achievementEntry.valueOf() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindLong(10, achievementEntry.valueOf().longValue());
                }
                // achievement_type has no null branch: the converter returns a primitive for it,
                // so this column is never written as NULL.
                supportSQLiteStatement.bindLong(11, ParseError.this.converters.NoConnectionError(achievementEntry.send()));
                if (achievementEntry.sendPriority() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, achievementEntry.sendPriority());
                }
                // stat_threshold_value is a primitive long and is always bound directly; the
                // readers below read it back with getLong and no isNull check.
                supportSQLiteStatement.bindLong(13, achievementEntry.VolleyError());
                // state is stored as the integer the converter returns. The WHERE clauses
                // elsewhere compare state with int parameters supplied by callers, so those ints
                // must come from the same mapping or nothing will match.
                supportSQLiteStatement.bindLong(14, ParseError.this.converters.JSONException(achievementEntry.TimeoutError()));
                // Slot 15 is unlock_retry_count and slot 16 is notify_retry_count. Both are plain
                // ints and are never NULL, which keeps the `+ 1` updates below from producing
                // NULL, since NULL plus one is NULL in SQL.
                supportSQLiteStatement.bindLong(15, achievementEntry.EventSender());
                supportSQLiteStatement.bindLong(16, achievementEntry.ExtLogger());
            }
        };
        // acquire hands out a compiled statement that is reused between calls when it is free, and
        // release hands it back, so every caller must release it after use.
        this.incrementUnlockRetryStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The parameters are profile_guid, state and name, in that order. When no row
                // matches all three, the update changes nothing and raises no error.
                return "\n    UPDATE achievement_table\n    SET unlock_retry_count = unlock_retry_count + 1\n    WHERE profile_guid = ?\n    AND state = ?\n    AND name = ?\n    ";
            }
        };
        // Has the same shape as the unlock counter but touches only notify_retry_count, so the two
        // retry counters advance independently.
        this.incrementNotifyRetryStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "\n    UPDATE achievement_table\n    SET notify_retry_count = notify_retry_count + 1\n    WHERE profile_guid = ?\n    AND state = ?\n    AND name = ?\n    ";
            }
        };
        // Removes only the rows that match both keys; the delete method reports how many rows were
        // removed.
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Parameter 1 is profile_guid and parameter 2 is name. A null argument binds NULL,
                // and `= NULL` never matches in SQL, so passing null deletes nothing.
                return "DELETE FROM achievement_table where profile_guid = ? AND name = ?";
            }
        };
    }

    // Runs the interface's default implementation inside one transaction.
    @Override // com.netflix.games.achievements.db.JSONException
    public Object NetworkError(String str, List<AchievementEntry> list, int i, Continuation<? super Unit> continuation) {
        // withTransaction suspends until the block finishes. If the block throws, the transaction
        // is not marked successful and is rolled back, and the exception reaches the caller
        // through the continuation.
        return RoomDatabaseKt.withTransaction(this.database,
                continuation2 -> JSONException.JSONException_2.ParseError(this, str, list, i, continuation2),
                continuation);
    }

    /**
     * Wraps the other default helper, JSONException_2.JSONException, with the same profile id,
     * entries and int. Every database step that helper takes through this object shares one
     * transaction.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object ParseError(String str, List<AchievementEntry> list, int i, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database,
                continuation2 -> JSONException.JSONException_2.JSONException(this, str, list, i, continuation2),
                continuation);
    }

    /**
     * Wraps JSONException_2.NoConnectionError for an array of entries, so all the steps it takes
     * on this object commit together or not at all.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object NetworkError(AchievementEntry[] achievementEntryArr, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(this.database,
                continuation2 -> JSONException.JSONException_2.NoConnectionError(this, achievementEntryArr, continuation2),
                continuation);
    }

    /**
     * Adds one to unlock_retry_count for the row matched by profile_guid str, state i and name
     * str2. CoroutinesRoom.execute with true runs the callable on Room's transaction dispatcher,
     * unless the caller is already inside a Room transaction, and the suspension ends when the
     * callable returns.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object NetworkError(String str, String str2, int i, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // acquire returns the shared compiled statement if it is free, or a fresh one
                // otherwise. The finally block releases it even when the update throws.
                SupportSQLiteStatement acquire = ParseError.this.incrementUnlockRetryStatement.acquire();
                // A null profile id or name binds NULL, which never equals anything in SQL, so
                // such a call updates no row.
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                // The state goes in slot 2, between the two strings, matching the WHERE order
                // profile_guid, state, name.
                acquire.bindLong(2, i);
                if (str2 == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, str2);
                }
                // SQLite transactions opened this way nest inside any transaction the caller
                // already holds, such as one opened by withTransaction above, and then commit only
                // with the outer one.
                ParseError.this.database.beginTransaction();
                try {
                    // The count of changed rows is discarded, so the caller cannot tell whether
                    // any row matched.
                    acquire.executeUpdateDelete();
                    // Reached only if the update did not throw; otherwise endTransaction in the
                    // finally block rolls the change back.
                    ParseError.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ParseError.this.database.endTransaction();
                    // Runs on every path, success or exception, after the transaction has ended,
                    // returning the statement for the next caller.
                    ParseError.this.incrementUnlockRetryStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Mirrors the unlock counter method but increments notify_retry_count, with the same binding
     * order (profile_guid, state, name), the same transaction steps and the same release in
     * finally.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object ParseError(String str, String str2, int i, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Uses the notify statement, not the unlock one; swapping the two would bump the
                // wrong counter.
                SupportSQLiteStatement acquire = ParseError.this.incrementNotifyRetryStatement.acquire();
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                // Example: a caller passing state 2 binds 2 here, and only rows whose stored state
                // integer is 2 are updated.
                acquire.bindLong(2, i);
                if (str2 == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, str2);
                }
                ParseError.this.database.beginTransaction();
                try {
                    // Each matched row gains one; for example, a row with notify_retry_count 2
                    // that matches all three keys ends up at 3.
                    acquire.executeUpdateDelete();
                    ParseError.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ParseError.this.database.endTransaction();
                    ParseError.this.incrementNotifyRetryStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Writes every entry in the array through the insertion adapter inside one transaction, so on
     * an exception none of the rows written so far are kept.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object NoConnectionError(AchievementEntry[] achievementEntryArr, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ParseError.this.database.beginTransaction();
                try {
                    // insert binds each entry with bind and runs the INSERT OR REPLACE once per
                    // entry. An empty array writes nothing but still opens and commits a
                    // transaction.
                    ParseError.this.insertionAdapter.insert(achievementEntryArr);
                    ParseError.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ParseError.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the rows for profile_guid str and name str2 and resolves to how many were removed: 0
     * when none matched, 1 for a single row, and more only if several rows share both values.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object NetworkError(String str, String str2, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                // Slot 1 takes the profile id and slot 2 the name, matching the DELETE's WHERE
                // order.
                SupportSQLiteStatement acquire = ParseError.this.deleteStatement.acquire();
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                if (str2 == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, str2);
                }
                ParseError.this.database.beginTransaction();
                try {
                    // executeUpdateDelete reports the rows affected. The count is boxed before the
                    // commit so it can be returned once the finally block has ended the
                    // transaction.
                    Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                    ParseError.this.database.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    ParseError.this.database.endTransaction();
                    ParseError.this.deleteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Resolves to one profile's entries in state i, earliest notification_timestamp first, as a
     * new list; the list is empty when nothing matches. Rows with a NULL notification_timestamp
     * sort before all others, because SQLite orders NULL lowest.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object NoConnectionError(String str, int i, Continuation<? super List<AchievementEntry>> continuation) {
        // The query is taken from Room's pool and bound here on the calling thread. The callable
        // only reads from it, and the release in its finally block returns it to the pool, after
        // which other callers may reuse it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY notification_timestamp ASC ", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        // false means no transaction is opened for the read. The cancellation signal ties the
        // running query to the calling coroutine, so cancelling the coroutine can abort it.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<AchievementEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<AchievementEntry> call() throws Exception {
                // maybeCopy is false, so the live cursor is read directly and must be closed in
                // the finally block.
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    // Column positions are looked up by name once per run instead of assumed from
                    // SELECT *. Each lookup throws if its column is missing, so a schema without
                    // any of these sixteen columns fails at once instead of being misread.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    // Sized to the row count, so the list does not need to grow while it is
                    // filled.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // State is converted before the entry is built. If the converter maps the
                        // stored integer to null, the whole read fails with IllegalStateException
                        // instead of building an entry with a null state.
                        NetworkError state = ParseError.this.converters.NoConnectionError(query.getInt(columnIndexOrThrow14));
                        if (state == null) {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                        // The arguments follow the table's column order: seven nullable strings,
                        // three nullable Long timestamps, the converted type, the nullable
                        // stat_name, the threshold, the state and the two retry counts. Each
                        // isNull test keeps a NULL column as null instead of a default value.
                        arrayList.add(new AchievementEntry(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)), ParseError.this.converters.JSONException(query.getInt(columnIndexOrThrow11)), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), state, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                    }
                    return arrayList;
                } finally {
                    // Both calls run on every path, so a mapping exception still closes the cursor
                    // and returns the query to the pool.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Same read as the notification-ordered one, but sorted by unlock_timestamp so the earliest
     * unlocks come first; rows whose unlock_timestamp is NULL come before the rest.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object JSONException(String str, int i, Continuation<? super List<AchievementEntry>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp ASC ", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<AchievementEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<AchievementEntry> call() throws Exception {
                // The mapping below is the same sixteen-column mapping used by every list read in
                // this class; a change to one should be applied to all of them.
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        NetworkError state = ParseError.this.converters.NoConnectionError(query.getInt(columnIndexOrThrow14));
                        if (state == null) {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                        arrayList.add(new AchievementEntry(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)), ParseError.this.converters.JSONException(query.getInt(columnIndexOrThrow11)), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), state, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the entries of profile str whose name appears in the list. Names missing from
     * the table are simply absent from the result, and a name repeated in the list does not repeat
     * its row.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object JSONException(String str, List<String> list, Continuation<? super List<AchievementEntry>> continuation) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("SELECT * FROM achievement_table WHERE profile_guid = ");
        sb.append("?");
        sb.append(" AND name IN (");
        // One placeholder per name, which is why the SQL text is rebuilt on every call. Example:
        // names ["x", "y", "z"] give `name IN (?,?,?)` and a query with 4 arguments.
        int size = list.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        // size + 1 reserves slot 1 for profile_guid ahead of the names.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), size + 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Names fill slots 2 onward in list order, so three names take slots 2, 3 and 4. A null
        // name binds NULL and can never match.
        int i = 2;
        for (String str2 : list) {
            if (str2 == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, str2);
            }
            i++;
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<AchievementEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<AchievementEntry> call() throws Exception {
                // Runs off the calling thread with no transaction; the row mapping repeats the one
                // used in the other list reads.
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        NetworkError state = ParseError.this.converters.NoConnectionError(query.getInt(columnIndexOrThrow14));
                        if (state == null) {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                        arrayList.add(new AchievementEntry(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)), ParseError.this.converters.JSONException(query.getInt(columnIndexOrThrow11)), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), state, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the same rows in the same order as JSONException(String, int, Continuation), because
     * ORDER BY without ASC still sorts ascending in SQL.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object ParseError(String str, int i, Continuation<? super List<AchievementEntry>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<AchievementEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<AchievementEntry> call() throws Exception {
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        NetworkError state = ParseError.this.converters.NoConnectionError(query.getInt(columnIndexOrThrow14));
                        if (state == null) {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                        arrayList.add(new AchievementEntry(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)), ParseError.this.converters.JSONException(query.getInt(columnIndexOrThrow11)), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), state, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to every entry for the profile regardless of state, newest remote_create_timestamp
     * first. With DESC, rows whose remote_create_timestamp is NULL end up last.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object ParseError(String str, Continuation<? super List<AchievementEntry>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? ORDER BY remote_create_timestamp DESC", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<AchievementEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<AchievementEntry> call() throws Exception {
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        NetworkError state = ParseError.this.converters.NoConnectionError(query.getInt(columnIndexOrThrow14));
                        if (state == null) {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                        arrayList.add(new AchievementEntry(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)), ParseError.this.converters.JSONException(query.getInt(columnIndexOrThrow11)), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), state, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one entry by profile_guid and name and resolves to null when no row matches. LIMIT
     * 1 caps the result even if several rows share the pair.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object NoConnectionError(String str, String str2, Continuation<? super AchievementEntry> continuation) {
        // Both keys are bound as given; a null key binds NULL, which never matches, so the lookup
        // resolves to null.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? AND name = ? LIMIT 1", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<AchievementEntry>() {
            @Override // java.util.concurrent.Callable
            public AchievementEntry call() throws Exception {
                AchievementEntry achievementEntry;
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    // moveToFirst is false for an empty result, which is the only case in which
                    // this method resolves to null rather than throwing or returning an entry.
                    if (query.moveToFirst()) {
                        NetworkError state = ParseError.this.converters.NoConnectionError(query.getInt(columnIndexOrThrow14));
                        if (state == null) {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                        achievementEntry = new AchievementEntry(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)), ParseError.this.converters.JSONException(query.getInt(columnIndexOrThrow11)), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), state, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16));
                    } else {
                        achievementEntry = null;
                    }
                    return achievementEntry;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to true when achievement_table holds any row at all across every profile, since the
     * query has no profile_guid filter.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object NoConnectionError(Continuation<? super Boolean> continuation) {
        // Takes no arguments, so the pooled query is acquired with zero bind slots.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM achievement_table)", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public Boolean call() throws Exception {
                Boolean valueOf;
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    if (query.moveToFirst()) {
                        // EXISTS yields 1 or 0 in column 0, and any nonzero value maps to true.
                        // The else branch is a fallback, because SELECT EXISTS returns one row.
                        valueOf = Boolean.valueOf(query.getInt(0) != 0);
                    } else {
                        valueOf = false;
                    }
                    return valueOf;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Runs a query whose SQL text comes from _u6e8u6e6u6e4 at index 7142 and collects column 0 of
     * every row as a string. It binds no parameters, so that text must contain no placeholders.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Object ParseError(Continuation<? super List<String>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(_u6e8u6e6u6e4._۟ۦۥ(7142), 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<String>>() {
            @Override // java.util.concurrent.Callable
            public List<String> call() throws Exception {
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // A NULL in column 0 is kept as a null element, so the result list can
                        // hold nulls, and duplicates are not removed.
                        arrayList.add(query.isNull(0) ? null : query.getString(0));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Builds a Flow over one profile's entries whose state is in list, with an ordering assembled
     * from WHEN branches. list2, list3 and list4 pick the states that rank 0, 1 and 2, and list2
     * and list5 pick which timestamp a state sorts by. The argument count is 1 + list + 2×list2 +
     * list3 + list4 + list5.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Flow<List<AchievementEntry>> AuthFailureError(String str, List<Integer> list, List<Integer> list2, List<Integer> list3, List<Integer> list4, List<Integer> list5) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("\n");
        sb.append("    SELECT * FROM achievement_table");
        sb.append("\n");
        sb.append("    WHERE profile_guid = ");
        sb.append("?");
        sb.append(" AND state IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        sb.append("\n");
        // The text pieces 7138 to 7141 from _u6e8u6e6u6e4 join the WHEN branches into the full
        // statement. The order in which branches are appended here fixes the order in which
        // placeholders must be bound below.
        sb.append(_u6e8u6e6u6e4._۟ۦۥ(7138));
        sb.append("\n");
        // Fetched once and appended before both WHEN groups, so the two groups open with the same
        // text.
        String repeatedPart = _u6e8u6e6u6e4._۟ۦۥ(7139);
        sb.append(repeatedPart);
        sb.append("\n");
        // Each WHEN here maps a row's state to a rank: states in list2 give 0, states in list3
        // give 1, and states in list4 give 2.
        sb.append("            WHEN state IN (");
        int size2 = list2.size();
        StringUtil.appendPlaceholders(sb, size2);
        sb.append(") THEN 0");
        sb.append("\n");
        sb.append("            WHEN state IN (");
        int size3 = list3.size();
        StringUtil.appendPlaceholders(sb, size3);
        sb.append(") THEN 1");
        sb.append("\n");
        sb.append("            WHEN state IN (");
        int size4 = list4.size();
        StringUtil.appendPlaceholders(sb, size4);
        sb.append(") THEN 2");
        sb.append("\n");
        sb.append(_u6e8u6e6u6e4._۟ۦۥ(7140));
        sb.append("\n");
        sb.append(repeatedPart);
        sb.append("\n");
        sb.append("            WHEN state IN (");
        // size5 repeats list2's size because list2 is placed into the SQL a second time; it must
        // equal the number of values bound in the second list2 loop.
        int size5 = list2.size();
        StringUtil.appendPlaceholders(sb, size5);
        // States in list2 take their sort value from unlock_timestamp, and states in list5 take it
        // from remote_create_timestamp.
        sb.append(") THEN unlock_timestamp");
        sb.append("\n");
        sb.append("            WHEN state IN (");
        int size6 = list5.size();
        StringUtil.appendPlaceholders(sb, size6);
        sb.append(") THEN remote_create_timestamp");
        sb.append("\n");
        sb.append(_u6e8u6e6u6e4._۟ۦۥ(7141));
        sb.append("\n");
        // Slot 1 holds profile_guid, so the values from list start at slot 2.
        int i = 2;
        // Worked count: with two states in list and one value in each of list2, list3, list4 and
        // list5, the total is 2+1+1+1+1+1+1 = 8. Slot 1 is the guid, 2–3 list, 4 list2, 5 list3, 6
        // list4, 7 list2 again and 8 list5.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), size + 1 + size2 + size3 + size4 + size5 + size6);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        for (Integer num : list) {
            // Values are unboxed, so a null element in any of the lists throws
            // NullPointerException here, before the flow is built.
            acquire.bindLong(i, num.intValue());
            i++;
        }
        // Starting again at size + 2 lands just after the last slot used by list, which is the
        // same value i reached at the end of its loop. Each later loop continues from the previous
        // loop's counter.
        int i2 = size + 2;
        for (Integer num2 : list2) {
            acquire.bindLong(i2, num2.intValue());
            i2++;
        }
        int i3 = i2;
        for (Integer num3 : list3) {
            acquire.bindLong(i3, num3.intValue());
            i3++;
        }
        int i4 = i3;
        for (Integer num4 : list4) {
            acquire.bindLong(i4, num4.intValue());
            i4++;
        }
        // list2 is bound a second time for the timestamp ordering clause
        int i5 = i4;
        for (Integer num5 : list2) {
            acquire.bindLong(i5, num5.intValue());
            i5++;
        }
        int i6 = i5;
        for (Integer num6 : list5) {
            acquire.bindLong(i6, num6.intValue());
            i6++;
        }
        // createFlow runs the callable on first collection and again whenever Room's invalidation
        // tracker reports a write to the tables named in the array, which comes from _u6e8u6e6u6e4
        // at 7119. Each run emits a new list.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{_u6e8u6e6u6e4._۟ۦۥ(7119)}, new Callable<List<AchievementEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<AchievementEntry> call() throws Exception {
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        NetworkError state = ParseError.this.converters.NoConnectionError(query.getInt(columnIndexOrThrow14));
                        if (state == null) {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                        arrayList.add(new AchievementEntry(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)), ParseError.this.converters.JSONException(query.getInt(columnIndexOrThrow11)), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), state, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the bound query stays acquired because the
                    // flow reuses it on every re-run.
                    query.close();
                }
            }

            // The pooled query is returned only when the garbage collector finalizes this
            // callable, since the flow may run it again at any later time.
            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Observes one profile's entries in state i, earliest unlock_timestamp first, and emits a new
     * list after each change to achievement_table.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Flow<List<AchievementEntry>> JSONException(String str, int i) {
        // Bound once here and reused by every re-run of the flow, so a later emission always
        // reflects the same profile and state.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM achievement_table WHERE profile_guid = ? AND state = ? ORDER BY unlock_timestamp ASC", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        // Because achievement_table is watched by name, any write to it, including the retry
        // counter updates and deletes in this class, triggers a re-query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievement_table"}, new Callable<List<AchievementEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<AchievementEntry> call() throws Exception {
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profile_guid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "locked_description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_description");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "locked_icon_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "unlocked_icon_url");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "unlock_timestamp");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "notification_timestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "remote_create_timestamp");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "achievement_type");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stat_name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "stat_threshold_value");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "state");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "unlock_retry_count");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "notify_retry_count");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        NetworkError state = ParseError.this.converters.NoConnectionError(query.getInt(columnIndexOrThrow14));
                        if (state == null) {
                            throw new IllegalStateException("Expected non-null com.netflix.games.achievements.db.AchievementState, but it was null.");
                        }
                        arrayList.add(new AchievementEntry(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)), query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9)), query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)), ParseError.this.converters.JSONException(query.getInt(columnIndexOrThrow11)), query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12), query.getLong(columnIndexOrThrow13), state, query.getInt(columnIndexOrThrow15), query.getInt(columnIndexOrThrow16)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits the number of rows stored for the profile, refreshed after changes to the tables named
     * by _u6e8u6e6u6e4 at 7119.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Flow<Integer> JSONException(String str) {
        // One bind slot, for the profile id; a null id binds NULL, matches no row and yields a
        // count of 0.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM achievement_table WHERE profile_guid = ? ", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{_u6e8u6e6u6e4._۟ۦۥ(7119)}, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    // COUNT(*) returns one row, and the moveToFirst check falls back to 0 if it is
                    // missing; a profile with no rows also gives 0.
                    return Integer.valueOf(!query.moveToFirst() ? 0 : query.getInt(0));
                } finally {
                    query.close();
                }
            }

            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Emits how many of the profile's rows have a state in list. Example: states [1, 3] build
     * `state IN (?,?)` with 3 arguments and count the rows in either state.
     */
    @Override // com.netflix.games.achievements.db.JSONException
    public Flow<Integer> ParseError(String str, List<Integer> list) {
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("SELECT COUNT(*) FROM achievement_table WHERE profile_guid = ");
        sb.append("?");
        sb.append(" AND state IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        int i = 2;
        // size + 1 leaves slot 1 for profile_guid ahead of the state values.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), size + 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Same effect as the for-each loops above: values fill slots 2 onward in list order, and a
        // null element throws when it is unboxed.
        Iterator<Integer> it = list.iterator();
        while (it.hasNext()) {
            Integer next = it.next();
            acquire.bindLong(i, next.intValue());
            i++;
        }
        // Re-runs whenever achievement_table changes, so the count stays current as entries are
        // inserted, deleted or change state.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"achievement_table"}, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(ParseError.this.database, acquire, false, null);
                try {
                    return Integer.valueOf(!query.moveToFirst() ? 0 : query.getInt(0));
                } finally {
                    query.close();
                }
            }

            // Returns the pooled query once the callable is garbage collected, for the same reason
            // as in the other flows, because each re-run reads the same bound query.
            public void finalize() {
                acquire.release();
            }
        });
    }
}
