/*
 * Loads at most one request entry from a Room query. call looks up seven column indexes by name
 * and reads the first row, if there is one, into a new RequestEntry. It returns null when the
 * result is empty, and either way it closes the cursor and releases the query afterward.
 */
package app.queue.db;

import requestqueue.RequestDaoImpl;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import java.util.concurrent.Callable;

class RequestEntryQuery implements Callable<RequestEntry>
{
    @Override
    public RequestEntry call() {
        RequestEntry requestEntry = null;
        String body = null;
        final Cursor cursor = DBUtil.query(this.database.roomDatabase, this.query, false, null);
        try {
            // Every column index is looked up before moving to the first row, so a missing column
            // throws IllegalArgumentException even when the result has no rows.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.idColumnName);
            final int column1Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column1Name);
            final int column2Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column2Name);
            final int column3Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column3Name);
            final int column4Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column4Name);
            final int column5Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column5Name);
            final int column6Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column6Name);
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                long sequence = cursor.getLong(idIndex);
                String url = cursor.getString(column1Index);
                String method = cursor.getString(column2Index);
                // body stays null when its column holds SQL NULL; the other string columns are
                // read without a null check.
                if (!cursor.isNull(column3Index)) {
                    body = cursor.getString(column3Index);
                }
                // Columns 4, 5 and 6 are read as long, string and int, the types the RequestEntry
                // constructor takes at those positions.
                requestEntry = new RequestEntry(sequence, url, method, body, cursor.getLong(column4Index), cursor.getString(column5Index), cursor.getInt(column6Index));
            }
        }
        finally {
            // The cursor is closed and the query released on every path, including a failed column
            // lookup, so each instance serves one call.
            cursor.close();
            this.query.release();
        }
        return requestEntry;
    }

    public RequestEntryQuery(final RequestDaoImpl database, final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    static String idColumnName;
    static String column1Name;
    static String column2Name;
    static String column3Name;
    static String column4Name;
    static String column5Name;
    static String column6Name;
    static {
        initStrings(false);
    }
    public static void initStrings(boolean _reset) {
        // Passing true runs the assignments twice, once through the nested call with false and
        // once here, so the end state matches passing false.
        if (_reset) initStrings(false);
        column6Name = CountQuery.decryptString("");
        column4Name = CountQuery.decryptString("");
        column2Name = CountQuery.decryptString("");
        column1Name = CountQuery.decryptString("");
        idColumnName = CountQuery.decryptString("");
        column3Name = CountQuery.decryptString("");
        column5Name = CountQuery.decryptString("");
    }

    final RequestDaoImpl database;
    final RoomSQLiteQuery query;
}
