/*
 * Runs a Room query whose answer is one number, and also hosts the static string decoder that the
 * other queue database classes use to load their SQL and column names. call reads the first column
 * of the first row as a long.
 */
package app.queue.db;

import requestqueue.RequestDaoImpl;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class CountQuery implements Callable<Long>
{
    // Decodes a string by XOR-ing each char with a lazily generated key table.
    public static String decryptString(String encyptedString) {
        // The table is built on first use and kept in a static field, and later calls reuse it.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int a = 3;
            for (int i = 0; i < decodeTable.length; i++) {
                a = (a + (a ^ i) + 67) % 63;
                decodeTable[i] = (char)a;
            }
        }
        char[] retArray = new char[encyptedString.length()];
        char[] charArray = encyptedString.toCharArray();
        // Each output char is the input char XOR the table entry at the same index, so the input
        // must be no longer than the table's 32767 entries.
        for (int i = 0; i < encyptedString.length(); i++) {
            retArray[i] = (char)(retArray[i] + (charArray[i] ^ decodeTable[i]));
        }
        return new String(retArray);
    }
    public static char[] decodeTable;

    public CountQuery(RequestDaoImpl leaderboardPreviousOccurrence, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = leaderboardPreviousOccurrence;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Long call() {
        Cursor cursor = DBUtil.query(this.database.roomDatabase, this.query, false, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            // A query with no rows yields 0 rather than null.
            return Long.valueOf(0L);
        } finally {
            // Closing the cursor and releasing the query happen even when reading fails; a
            // released query must not be run again, so each instance answers one call.
            cursor.close();
            this.query.release();
        }
    }

    final RequestDaoImpl database;
    final RoomSQLiteQuery query;
}
