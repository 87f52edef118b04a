package app.alrenex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import zenvadex.ZenvaDexDaoImpl;

// Reads every slot row a query returns, in the columns SlotReader reads for one.
class SlotListReader implements Callable<List<Slot>> {
    final ZenvaDexDaoImpl database;
    final RoomSQLiteQuery query;
    public SlotListReader(ZenvaDexDaoImpl slotDao, RoomSQLiteQuery roomsqlitequery) {
        database = slotDao;
        query = roomsqlitequery;
    }

    @Override // java.util.concurrent.Callable
    public List<Slot> call() {
        String str;
        String string;
        String string2;
        int i;
        String string3;
            Cursor query = DBUtil.query(database.roomDatabase, this.query, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, SlotReader.firstColumnName);
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, SlotReader.secondColumnName);
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, SlotReader.thirdColumnName);
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, SlotReader.fourthColumnName);
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, SlotReader.fifthColumnName);
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, SlotReader.sixthColumnName);
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, SlotReader.seventhColumnName);
                List<Slot> slots = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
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
                    slots.add(new Slot(string4, string5, str, i2, string, string2, string3));
                }
                return slots;
            } finally {
                query.close();
                this.query.release();
            }
    }
}
