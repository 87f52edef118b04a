/*
 * Supplies the schema callbacks that Room's RoomOpenHelper drives for the achievement database:
 * creating and dropping the single table, passing create, open and destructive-migration events to
 * the database's registered callbacks, and checking that the table on disk matches the expected
 * seventeen columns. The table, column and SQL strings are static fields filled once by
 * initStringConstants when the class loads, each produced by decryptString, which
 * AchievementDatabase_Impl also uses for its own strings. onOpen is where the database receives
 * its connection and starts invalidation tracking, before the open callbacks run.
 */
package com.netflix.games.progression.achievements.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.StringTable;

class AchievementSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * All static strings in this class are assigned in initStringConstants; the column and
     * affinity fields describe the table that onValidateSchema checks, and the SQL fields feed
     * createAllTables and dropAllTables.
     */
    static String createTableSql;

    static String integerColumn3;

    static String integerColumn6;

    static String tableName;

    static String textColumn5;

    static String integerColumn4;

    static String secondKeyColumn;

    static String dropTableSql;

    static String textColumn7;

    static String integerColumn7;

    static String createIndexSql;

    static String textAffinity;

    static String integerColumnWithDefault;

    static String integerAffinity;

    /**
     * Built on the first decryptString call and reused by every later call.
     */
    public static char[] xorKeyTable;

    static String firstKeyColumn;

    /**
     * The database whose callbacks, connection and tracker the lifecycle methods reach through its
     * static accessors.
     */
    final AchievementDatabase_Impl database;

    static String textColumn4;

    static String integerColumn2;

    static String integerColumn8;

    static String textColumn3;

    static String integerColumn5;

    static String textColumn6;

    static String integerColumn1;

    static String textColumn1;

    static {
        AchievementSchemaDelegate.initStringConstants(false);
    }

    public AchievementSchemaDelegate(AchievementDatabase_Impl database, int version) {
        // The version goes to RoomOpenHelper.Delegate; AchievementDatabase_Impl passes 2.
        super(version);
        this.database = database;
    }

    public static void initStringConstants(boolean reinitialize) {
        // Passing true only repeats the assignments through a nested call, so the fields end up as
        // with false.
        if(reinitialize) {
            AchievementSchemaDelegate.initStringConstants(false);
        }

        AchievementSchemaDelegate.secondKeyColumn = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.integerColumn1 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.textColumn3 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.integerColumn5 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.firstKeyColumn = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.integerColumn7 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.integerColumn8 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.tableName = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.textColumn7 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.integerAffinity = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.textColumn4 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.textColumn5 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.integerColumn3 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.integerColumn4 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.dropTableSql = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.textColumn6 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.textAffinity = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.integerColumn2 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.createTableSql = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.integerColumnWithDefault = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.createIndexSql = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.integerColumn6 = AchievementSchemaDelegate.decryptString("");
        AchievementSchemaDelegate.textColumn1 = AchievementSchemaDelegate.decryptString("");
    }

    // XOR-decodes an obfuscated string against a lazily generated key table.
    public static String decryptString(String encoded) {
        if(AchievementSchemaDelegate.xorKeyTable == null) {
            AchievementSchemaDelegate.xorKeyTable = new char[0x7FFF];
            int key = 3;
            // Each entry depends on the previous key and its index; because the sum is never
            // negative, the % 63 keeps every entry between 0 and 62.
            for(int index = 0; index < 0x7FFF; ++index) {
                key = (key + (key ^ index) + 65) % 63;
                AchievementSchemaDelegate.xorKeyTable[index] = ((char)key);
            }
        }

        // The output has the input's length, and character i is combined only with table entry i;
        // an input longer than 0x7FFF characters would index past the table and throw
        // ArrayIndexOutOfBoundsException, and a null input throws NullPointerException.
        char[] decoded = new char[encoded.length()];
        char[] source = encoded.toCharArray();
        int position = 0;
        while(position < encoded.length()) {
            // decoded[position] is still zero here, since a new char array starts zeroed, so the
            // sum equals the XOR result.
            decoded[position] = ((char)(((char)(source[position] ^ AchievementSchemaDelegate.xorKeyTable[position])) + decoded[position]));
            ++position;
        }

        return new String(decoded);
    }

    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("");
        // The statements run in this order on the given connection, and an exception from any one
        // stops the rest.
        db.execSQL(AchievementSchemaDelegate.createTableSql);
        db.execSQL(AchievementSchemaDelegate.createIndexSql);
    }

    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only this table's drop statement runs; then each registered callback is told of the
        // destructive migration, and a null list means there are none to tell.
        db.execSQL(AchievementSchemaDelegate.dropTableSql);
        List callbacks = AchievementDatabase_Impl.getCallbacksForDrop(this.database);
        if(callbacks != null) {
            for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void onCreate(SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables on a new file; each registered callback
        // gets the same connection.
        List callbacks = AchievementDatabase_Impl.getCallbacksForCreate(this.database);
        if(callbacks != null) {
            for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and the tracker started before any open callback runs, so
        // callbacks that use the database work on this connection with change tracking active.
        AchievementDatabase_Impl.setDatabase(this.database, db);
        AchievementDatabase_Impl.initInvalidationTracker(this.database, db);
        List callbacks = AchievementDatabase_Impl.getCallbacksForOpen(this.database);
        if(callbacks != null) {
            for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override  // androidx.room.RoomOpenHelper$Delegate
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's helper removes its own FTS content-sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override  // androidx.room.RoomOpenHelper$Delegate
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 17 matches the seventeen columns added below; each Column gives name, affinity,
        // not-null flag, primary-key position (0 for none), default value and a source flag of 1.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(17);
        // The first two columns form the composite primary key at positions 1 and 2, so their
        // order matters to the comparison.
        TableInfo.Column column = new TableInfo.Column(AchievementSchemaDelegate.firstKeyColumn, AchievementSchemaDelegate.textAffinity, true, 1, null, 1);
        columns.put(AchievementSchemaDelegate.firstKeyColumn, column);
        TableInfo.Column column1 = new TableInfo.Column(AchievementSchemaDelegate.secondKeyColumn, AchievementSchemaDelegate.textAffinity, true, 2, null, 1);
        columns.put(AchievementSchemaDelegate.secondKeyColumn, column1);
        // Nullable columns are text columns 1 and 3 to 7 plus integer columns 1 to 3, nine in all;
        // the two keys, integer columns 4 to 8 and the defaulted column make the other eight not
        // null.
        TableInfo.Column column2 = new TableInfo.Column(AchievementSchemaDelegate.textColumn1, AchievementSchemaDelegate.textAffinity, false, 0, null, 1);
        columns.put(AchievementSchemaDelegate.textColumn1, column2);
        TableInfo.Column column3 = new TableInfo.Column(AchievementSchemaDelegate.textColumn3, AchievementSchemaDelegate.textAffinity, false, 0, null, 1);
        columns.put(AchievementSchemaDelegate.textColumn3, column3);
        TableInfo.Column column4 = new TableInfo.Column(AchievementSchemaDelegate.textColumn4, AchievementSchemaDelegate.textAffinity, false, 0, null, 1);
        columns.put(AchievementSchemaDelegate.textColumn4, column4);
        TableInfo.Column column5 = new TableInfo.Column(AchievementSchemaDelegate.textColumn6, AchievementSchemaDelegate.textAffinity, false, 0, null, 1);
        columns.put(AchievementSchemaDelegate.textColumn6, column5);
        TableInfo.Column column6 = new TableInfo.Column(AchievementSchemaDelegate.textColumn5, AchievementSchemaDelegate.textAffinity, false, 0, null, 1);
        columns.put(AchievementSchemaDelegate.textColumn5, column6);
        TableInfo.Column column7 = new TableInfo.Column(AchievementSchemaDelegate.integerColumn2, AchievementSchemaDelegate.integerAffinity, false, 0, null, 1);
        columns.put(AchievementSchemaDelegate.integerColumn2, column7);
        TableInfo.Column column8 = new TableInfo.Column(AchievementSchemaDelegate.integerColumn3, AchievementSchemaDelegate.integerAffinity, false, 0, null, 1);
        columns.put(AchievementSchemaDelegate.integerColumn3, column8);
        TableInfo.Column column9 = new TableInfo.Column(AchievementSchemaDelegate.integerColumn1, AchievementSchemaDelegate.integerAffinity, false, 0, null, 1);
        columns.put(AchievementSchemaDelegate.integerColumn1, column9);
        TableInfo.Column column10 = new TableInfo.Column(AchievementSchemaDelegate.integerColumn4, AchievementSchemaDelegate.integerAffinity, true, 0, null, 1);
        columns.put(AchievementSchemaDelegate.integerColumn4, column10);
        TableInfo.Column column11 = new TableInfo.Column(AchievementSchemaDelegate.textColumn7, AchievementSchemaDelegate.textAffinity, false, 0, null, 1);
        columns.put(AchievementSchemaDelegate.textColumn7, column11);
        TableInfo.Column column12 = new TableInfo.Column(AchievementSchemaDelegate.integerColumn5, AchievementSchemaDelegate.integerAffinity, true, 0, null, 1);
        columns.put(AchievementSchemaDelegate.integerColumn5, column12);
        TableInfo.Column column13 = new TableInfo.Column(AchievementSchemaDelegate.integerColumn6, AchievementSchemaDelegate.integerAffinity, true, 0, null, 1);
        columns.put(AchievementSchemaDelegate.integerColumn6, column13);
        TableInfo.Column column14 = new TableInfo.Column(AchievementSchemaDelegate.integerColumn7, AchievementSchemaDelegate.integerAffinity, true, 0, null, 1);
        columns.put(AchievementSchemaDelegate.integerColumn7, column14);
        TableInfo.Column column15 = new TableInfo.Column(AchievementSchemaDelegate.integerColumn8, AchievementSchemaDelegate.integerAffinity, true, 0, null, 1);
        columns.put(AchievementSchemaDelegate.integerColumn8, column15);
        // The only column with a default; the expected default text comes from StringTable and
        // must match what TableInfo.read finds on disk.
        TableInfo.Column column16 = new TableInfo.Column(AchievementSchemaDelegate.integerColumnWithDefault, AchievementSchemaDelegate.integerAffinity, true, 0, StringTable.get(388), 1);
        columns.put(AchievementSchemaDelegate.integerColumnWithDefault, column16);
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo(AchievementSchemaDelegate.tableName, columns, foreignKeys, indices);
        // Reads the live table from the connection and compares it with the expected one through
        // TableInfo.equals.
        TableInfo existing = TableInfo.read(db, AchievementSchemaDelegate.tableName);
        if(!expected.equals(existing)) {
            // The message carries both descriptions so the mismatch can be read from it;
            // RoomOpenHelper treats a false result as a failed schema check.
            return new RoomOpenHelper.ValidationResult(false, "" + expected + "" + existing);
        }

        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
