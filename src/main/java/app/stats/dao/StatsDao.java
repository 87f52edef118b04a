/*
 * Room data access for Stat rows. The constructor creates insertion, deletion and clear helpers
 * that share this database. findByName runs a query with one parameter and maps each cursor row to
 * a Stat. The query and column-name strings are decoded at class load after StringDecoder.seed is
 * set.
 */
package app.stats.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.stats.db.Stat;
import com.netflix.games.progression.stats.db.StatsDatabase;

import java.util.ArrayList;

public final class StatsDao implements StatDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement clearStatement;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    static String selectByNameQuery;
    static String firstColumn;
    static String secondColumn;
    static String thirdColumn;
    static String fourthColumn;
    static String fifthColumn;
    static String sixthColumn;
    static String seventhColumn;

    static {
        StringDecoder.seed = 4887;
        initStrings(false);
    }

    /**
     * Assigns the select query and the seven column names. Passing true runs the false case first
     * and then assigns them again.
     */
    public static void initStrings(boolean decode) {
        if (decode) {
            initStrings(false); // recursive call
        }

        secondColumn = StringDecoder.decode("");
        fourthColumn = StringDecoder.decode("");
        seventhColumn = StringDecoder.decode("");
        firstColumn = StringDecoder.decode("");
        thirdColumn = StringDecoder.decode("");
        sixthColumn = StringDecoder.decode("");
        selectByNameQuery = StringDecoder.decode("");
        fifthColumn = StringDecoder.decode("");
    }

    /**
     * Each helper receives this DAO and the same database, so all statements run against one
     * connection pool.
     */
    public StatsDao(StatsDatabase database) {
        this.database = database;
        this.insertAdapter = new StatInsertionAdapter(this, database);
        this.deleteAdapter = new StatDeletionAdapter(this, database);
        this.clearStatement = new StatClearStatement(this, database);
    }

    @Override
    public final ArrayList<Stat> findByName(String statName) {
        ArrayList<Stat> list;

        // The acquired query has one argument slot, which the statName at index 1 fills.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(selectByNameQuery, 1);

        roomSQLiteQuery.bindString(1, statName);
        // Room check that fails when a suspending transaction is active on this thread.
        this.database.assertNotSuspendingTransaction();

        // false skips copying the cursor, and null passes no cancellation signal.
        Cursor query = DBUtil.query(this.database, roomSQLiteQuery, false, null);

        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws at this point.
            int statKeyIndex = CursorUtil.getColumnIndexOrThrow(query, firstColumn);
            int statGroupIndex = CursorUtil.getColumnIndexOrThrow(query, secondColumn);
            int statNameIndex = CursorUtil.getColumnIndexOrThrow(query, thirdColumn);
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, fourthColumn);
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, fifthColumn);
            int countIndex = CursorUtil.getColumnIndexOrThrow(query, sixthColumn);
            int valueIndex = CursorUtil.getColumnIndexOrThrow(query, seventhColumn);

            // The capacity comes from the row count. A query with no matches returns an empty
            // list, not null.
            list = new ArrayList<>(query.getCount());

            while (query.moveToNext()) {
                String statKey = query.getString(statKeyIndex);
                String statGroup = query.getString(statGroupIndex);
                String statNameThing = query.getString(statNameIndex);
                long startTime = query.getLong(startTimeIndex);
                long endTime = query.getLong(endTimeIndex);
                // count is read as an int, although the insertion adapter binds it as a long.
                int count = query.getInt(countIndex);
                long value = query.getLong(valueIndex);
                Stat stat = new Stat(statKey, statGroup, statNameThing, startTime, endTime, count,
                        value);

                list.add(stat);
            }
        } finally {
            // The cursor is closed and the query returned to Room's pool even if mapping throws.
            // In that case no list is returned.
            query.close();
            roomSQLiteQuery.release();
        }

        return list;
    }
}
