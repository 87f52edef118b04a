package app.alrenex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import zenvadex.ZenvaDexDaoImpl;

// Reads the first column of the first row a query returns, or null when it returns none.
class LatestVersionQuery implements Callable<String> {
    final ZenvaDexDaoImpl database;
    final RoomSQLiteQuery query;

    public LatestVersionQuery(ZenvaDexDaoImpl slotDao, RoomSQLiteQuery roomsqlitequery) {
        database = slotDao;
        query = roomsqlitequery;
    }

    @Override // java.util.concurrent.Callable
    public String call() {
        Cursor cursor = DBUtil.query(database.roomDatabase, this.query, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
