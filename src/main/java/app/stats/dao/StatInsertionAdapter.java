/*
 * Room insertion adapter for Stat rows. insertQuery is decoded at class load after
 * StringDecoder.seed is set, and bind fills the statement's seven parameters from each entity in a
 * fixed order.
 */
package app.stats.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.games.progression.stats.db.Stat;

class StatInsertionAdapter extends EntityInsertionAdapter<Stat> {
    final StatsDao dao;
    static String insertQuery;

    static {
        StringDecoder.seed = 4887;
        initInsertQuery(false);
    }

    public static void initInsertQuery(boolean decode) {
        if (decode) {
            initInsertQuery(false); // recursive call
        }

        insertQuery = StringDecoder.decode("");
    }

    public StatInsertionAdapter(StatsDao dao, RoomDatabase database) {
        super(database);

        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Stat entity) {
        // Indices 1 to 7 must match the placeholder order in insertQuery. This is the same field
        // order that StatsDao.findByName passes to the Stat constructor. count is widened to long
        // here, and findByName reads it back as int.
        statement.bindString(1, entity.statKey);
        statement.bindString(2, entity.statGroup);
        statement.bindString(3, entity.statName);
        statement.bindLong(4, entity.startTime);
        statement.bindLong(5, entity.endTime);
        statement.bindLong(6, entity.count);
        statement.bindLong(7, entity.value);
    }

    @Override
    public String createQuery() {
        return insertQuery;
    }
}
