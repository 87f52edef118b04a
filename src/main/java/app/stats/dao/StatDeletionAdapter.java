/*
 * Room deletion adapter for Stat rows. Its statement text is decoded into deleteQuery at class
 * load, after StringDecoder.seed is set. Each entity is bound through bind before the statement
 * runs.
 */
package app.stats.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.games.progression.stats.db.Stat;

class StatDeletionAdapter extends EntityDeletionOrUpdateAdapter<Stat> {
    final StatsDao dao;
    static String deleteQuery;

    static {
        StringDecoder.seed = 4887;
        initDeleteQuery(false);
    }

    public static void initDeleteQuery(boolean decode) {
        if (decode) {
            initDeleteQuery(false); // recursive call
        }

        deleteQuery = StringDecoder.decode("");
    }

    public StatDeletionAdapter(StatsDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Stat entity) {
        // Only statKey is bound, at index 1, so deleteQuery's single placeholder picks rows by
        // that key alone. All other Stat fields are ignored when deleting.
        statement.bindString(1, entity.statKey);
    }

    @Override
    public String createQuery() {
        return deleteQuery;
    }
}
