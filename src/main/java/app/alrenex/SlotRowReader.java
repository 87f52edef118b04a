/*
 * Wraps one Room query in a Callable that returns the first result row as a Slot, or null when the
 * result is empty. The static column names are set by the static initializer before use, and their
 * assignment order is irrelevant since each field is written once per pass. call() turns the names
 * into cursor indexes, reads the row with null checks on the optional columns, and in its finally
 * block closes the cursor and releases the query. A released query cannot be run again, so each
 * instance is called once.
 */
package app.alrenex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.concurrent.Callable;

import zenvadex.ZenvaDexDaoImpl;

class SlotRowReader implements Callable<Slot> {
    final ZenvaDexDaoImpl database;
    /**
     * The query's lifetime ends inside call(), which releases it; callers hand it over and should
     * not release it themselves.
     */
    final RoomSQLiteQuery query;
    static String firstColumnName;
    static String secondColumnName;
    static String thirdColumnName;
    static String fourthColumnName;
    static String fifthColumnName;
    static String sixthColumnName;
    static String seventhColumnName;
    static {
        initColumnNames(false);
    }

    /**
     * repeat true performs every assignment twice and leaves the same names as one pass would.
     */
    public static void initColumnNames(boolean repeat) {
        if (repeat) {
        initColumnNames(false);
        }
        fourthColumnName = StringTable.decode("");
        secondColumnName = StringTable.decode("");
        sixthColumnName = StringTable.decode("");
        seventhColumnName = StringTable.decode("");
        fifthColumnName = StringTable.decode("");
        firstColumnName = StringTable.decode("");
        thirdColumnName = StringTable.decode("");
    }

    public SlotRowReader(ZenvaDexDaoImpl slotDao, RoomSQLiteQuery roomsqlitequery) {
        database = slotDao;
        query = roomsqlitequery;
    }

    @Override // java.util.concurrent.Callable
    public Slot call() {
        String str;
        String string;
        String string2;
        int i;
        String string3;
            // No eager copy and no cancellation signal are requested, so the cursor is read
            // directly and the query cannot be stopped midway.
            Cursor query = DBUtil.query(database.roomDatabase, this.query, false, null);
            try {
                // If the query's columns differ from these names, getColumnIndexOrThrow throws
                // IllegalArgumentException and no Slot is built.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, firstColumnName);
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, secondColumnName);
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, thirdColumnName);
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, fourthColumnName);
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, fifthColumnName);
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, sixthColumnName);
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, seventhColumnName);
                    Slot slot = null;
                    // Only the first row counts; with no rows slot stays null and is returned as
                    // is.
                    if (query.moveToFirst()) {
                    // Columns one and two and the int in column four are read directly, while
                    // three, five, six and seven are nullable.
                    String string4 = query.getString(columnIndexOrThrow);
                    String string5 = query.getString(columnIndexOrThrow2);
                    if (query.isNull(columnIndexOrThrow3)) {
                    str = null;
                    } else {
                    str = query.getString(columnIndexOrThrow3);
                    }
                    int i2 = query.getInt(columnIndexOrThrow4);
                    if (query.isNull(columnIndexOrThrow5)) {
                    string = null;
                    } else {
                    string = query.getString(columnIndexOrThrow5);
                    }
                    if (query.isNull(columnIndexOrThrow6)) {
                    // Both paths assign the seventh index to i, so the following null check is on
                    // column seven.
                    i = columnIndexOrThrow7;
                    string2 = null;
                    } else {
                    string2 = query.getString(columnIndexOrThrow6);
                    i = columnIndexOrThrow7;
                    }
                    if (query.isNull(i)) {
                    string3 = null;
                    } else {
                    string3 = query.getString(i);
                    }
                    slot = new Slot(string4, string5, str, i2, string, string2, string3);
                    }
                    return slot;
            } finally {
                // Closing and releasing happen after any return or exception, so the pooled query
                // goes back even when a lookup fails.
                query.close();
                this.query.release();
            }
    }
}
