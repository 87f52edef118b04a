package app.queue.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import requestqueue.RequestDaoImpl;

// Reads every queued request, in the columns RequestEntryQuery reads for one.
class AllRequestsCallable implements Callable<List<RequestEntry>>
{
    @Override
    public List<RequestEntry> call() {
        final Cursor cursor = DBUtil.query(this.database.roomDatabase, this.query, false, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.idColumnName);
            final int column1Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column1Name);
            final int column2Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column2Name);
            final int column3Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column3Name);
            final int column4Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column4Name);
            final int column5Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column5Name);
            final int column6Index = CursorUtil.getColumnIndexOrThrow(cursor, RequestEntryQuery.column6Name);
            final List<RequestEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String body = cursor.isNull(column3Index) ? null : cursor.getString(column3Index);
                entries.add(new RequestEntry(cursor.getLong(idIndex), cursor.getString(column1Index), cursor.getString(column2Index), body, cursor.getLong(column4Index), cursor.getString(column5Index), cursor.getInt(column6Index)));
            }
            return entries;
        }
        finally {
            cursor.close();
            this.query.release();
        }
    }

    public AllRequestsCallable(final RequestDaoImpl database, final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    final RequestDaoImpl database;
    final RoomSQLiteQuery query;
}
