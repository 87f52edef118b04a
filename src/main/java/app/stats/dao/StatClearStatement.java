/*
 * Room shared statement whose SQL comes from clearQuery. clearQuery is decoded when the class
 * initializes, after StringDecoder.seed is set, and createQuery returns that stored text.
 */
package app.stats.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class StatClearStatement extends SharedSQLiteStatement {
    final StatsDao dao;
    static String clearQuery;

    static {
        // The seed must be set before decoding. Every stats class shown here sets the same value,
        // 4887, so the order in which they load does not change it.
        StringDecoder.seed = 4887;
        initClearQuery(false);
    }

    public static void initClearQuery(boolean decode) {
        if (decode) {
            initClearQuery(false); // recursive call
        }

        clearQuery = StringDecoder.decode("");
    }

    public StatClearStatement(StatsDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return clearQuery;
    }
}
