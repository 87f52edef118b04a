/*
 * Supplies Room with the schema for the stats database: it creates and drops the tables, checks an
 * opened database against the expected seven-column table, and passes lifecycle events to the
 * callbacks registered on the database. Every SQL statement and every table and column name lives
 * in a static field. The class's static initializer fills these fields through xorDecode before
 * any method can run. Methods that need protected state of the database go through static bridges
 * on StatsDatabase_Impl. Room drives these methods through RoomOpenHelper, which builds this
 * delegate in StatsDatabase_Impl.createOpenHelper.
 */
package com.netflix.games.progression.stats.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class StatsDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
    static String integerType;
    static String dropTableSql;
    static String primaryKeyColumn;
    static String textType;
    static String firstTextColumn;
    static String createSecondTableSql;
    static String createFirstTableSql;
    static String createIndexSql;
    static String firstIntegerColumn;
    static String secondIntegerColumn;
    static String thirdIntegerColumn;
    static String secondTextColumn;
    static String tableName;
    static String fourthIntegerColumn;
    final StatsDatabase_Impl statsDatabase;
    /**
     * Stays null until the first xorDecode call, which fills all 32767 entries. Each entry is in
     * the range 0 to 62 because of the modulo 63. The table is public, static and mutable, and
     * StatsDatabase_Impl's decoded strings depend on it too.
     */
    public static char[] xorKeyTable;

    static {
        // Runs at class load, so every SQL and name field is set before Room can call
        // createAllTables or onValidateSchema.
        initStaticStrings(false);
    }

    // Decodes the schema and SQL strings used by this delegate.
    public static void initStaticStrings(boolean reinit) {
        // With reinit true, the nested call assigns every field and then the body assigns them
        // again. Decoding is deterministic, so the final values are the same either way.
        if (reinit) {
            initStaticStrings(false);
        }

        createSecondTableSql = xorDecode("");
        tableName = xorDecode("");
        createIndexSql = xorDecode("");
        firstTextColumn = xorDecode("");
        textType = xorDecode("");
        thirdIntegerColumn = xorDecode("");
        createFirstTableSql = xorDecode("");
        fourthIntegerColumn = xorDecode("");
        secondIntegerColumn = xorDecode("");
        secondTextColumn = xorDecode("");
        primaryKeyColumn = xorDecode("");
        dropTableSql = xorDecode("");
        firstIntegerColumn = xorDecode("");
        integerType = xorDecode("");
    }

    public StatsDatabaseOpenHelperDelegate(StatsDatabase_Impl statsDatabase, int version) {
        // The version goes to RoomOpenHelper.Delegate. StatsDatabase_Impl passes 1.
        super(version);
        this.statsDatabase = statsDatabase;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase database) {
        // Runs the three stored statements in this fixed order on a fresh or rebuilt database. Any
        // statement that refers to another table must come after the statement that creates that
        // table.
        database.execSQL(createFirstTableSql);
        database.execSQL(createIndexSql);
        database.execSQL(createSecondTableSql);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase database) {
        // Only one drop statement runs. Callbacks then get onDestructiveMigration, and a null
        // callback list is skipped.
        database.execSQL(dropTableSql);
        List callbacks = StatsDatabase_Impl.getCallbacksForDrop(this.statsDatabase);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while (iterator.hasNext()) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) iterator.next();
                callback.onDestructiveMigration(database);
            }
        }

    }

    @Override
    public void onCreate(SupportSQLiteDatabase database) {
        // Only notifies callbacks; table creation itself happens in createAllTables.
        List callbacks = StatsDatabase_Impl.getCallbacksForCreate(this.statsDatabase);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while (iterator.hasNext()) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) iterator.next();
                callback.onCreate(database);
            }
        }

    }

    @Override
    public void onOpen(SupportSQLiteDatabase database) {
        // The handle is stored and the invalidation tracker set up before any callback's onOpen
        // runs, so callbacks see a database that is fully wired.
        StatsDatabase_Impl.setDatabase(this.statsDatabase, database);
        StatsDatabase_Impl.initInvalidationTracker(this.statsDatabase, database);
        List callbacks = StatsDatabase_Impl.getCallbacksForOpen(this.statsDatabase);
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();

            while (iterator.hasNext()) {
                RoomDatabase.Callback callback = (RoomDatabase.Callback) iterator.next();
                callback.onOpen(database);
            }
        }

    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase database) {
        // Room's helper removes the triggers that keep full-text tables in sync, so that
        // migrations run without them.
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase database) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
        // Builds the expected table: primaryKeyColumn is primary key position 1, the other six
        // columns are 0, and all are not-null. Three columns are textType and four are
        // integerType, and the final 1 marks each as coming from an entity.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
        TableInfo.Column primaryKey = new TableInfo.Column(primaryKeyColumn, textType, true, 1, null, 1);
        columns.put(primaryKeyColumn, primaryKey);
        TableInfo.Column firstText = new TableInfo.Column(firstTextColumn, textType, true, 0, null, 1);
        columns.put(firstTextColumn, firstText);
        TableInfo.Column secondText = new TableInfo.Column(secondTextColumn, textType, true, 0, null, 1);
        columns.put(secondTextColumn, secondText);
        TableInfo.Column firstInteger = new TableInfo.Column(firstIntegerColumn, integerType, true, 0, null, 1);
        columns.put(firstIntegerColumn, firstInteger);
        TableInfo.Column secondInteger = new TableInfo.Column(secondIntegerColumn, integerType, true, 0, null, 1);
        columns.put(secondIntegerColumn, secondInteger);
        TableInfo.Column thirdInteger = new TableInfo.Column(thirdIntegerColumn, integerType, true, 0, null, 1);
        columns.put(thirdIntegerColumn, thirdInteger);
        TableInfo.Column fourthInteger = new TableInfo.Column(fourthIntegerColumn, integerType, true, 0, null, 1);
        columns.put(fourthIntegerColumn, fourthInteger);
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo(tableName, columns, foreignKeys, indices);
        TableInfo existing = TableInfo.read(database, tableName);
        // If the expected and existing definitions differ, the result carries both rendered
        // definitions. RoomOpenHelper treats false as a schema mismatch.
        if (!expected.equals(existing)) {
            String message = "";
            message = message + "";
            message = message + expected;
            message = message + "";
            message = message + existing;
            return new RoomOpenHelper.ValidationResult(false, message);
        } else {
            return new RoomOpenHelper.ValidationResult(true, (String) null);
        }
    }

    // Decodes a string by XOR-ing each char with a lazily generated key table.
    public static String xorDecode(String encoded) {
        // The table is built once, on first use. The running key mixes in the index on each step,
        // so each position gets its own key value.
        if (xorKeyTable == null) {
            char[] table = new char[32767];
            xorKeyTable = table;
            int key = 3;

            for (int index = 0; index < 32767; ++index) {
                key = (key + (key ^ index) + 14) % 63;
                xorKeyTable[index] = (char) key;
            }
        }

        char[] decoded = new char[encoded.length()];
        char[] chars = encoded.toCharArray();

        // Output char i is input char i XOR table[i], so the same char at different positions
        // decodes differently. Decoding twice restores the input. The input must be non-null and
        // at most 32767 chars, or the table lookup goes out of bounds.
        for (int index = 0; index < encoded.length(); ++index) {
            decoded[index] += (char) (chars[index] ^ xorKeyTable[index]);
        }

        return new String(decoded);
    }
}
