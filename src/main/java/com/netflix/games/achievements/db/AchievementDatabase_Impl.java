/*
 * Room-backed SQLite database with one achievement table, keyed by profile GUID and achievement
 * name. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, opens and checks
 * that table, and passes lifecycle events on to the registered callbacks; the helper itself comes
 * from the configured factory. clearAllTables empties the table inside a transaction.
 * achievementDao builds a single AchievementDaoImpl on first use and shares it with all callers.
 * No auto-migrations or auto-migration specs are declared, and the only type converters required
 * are those the DAO reports.
 */
package com.netflix.games.achievements.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed._u6e8u6e6u6e4;

public final class AchievementDatabase_Impl extends AchievementDatabase {
    /**
     * Volatile so that the lock-free first check in achievementDao sees a fully built DAO that
     * another thread published.
     */
    private volatile AchievementDao _achievementDao;

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps; the tracker watches only the one table name, the same
        // name that onValidateSchema checks.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), _u6e8u6e6u6e4._۟ۦۥ(7119));
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Guards against running this disk work on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so a failure rolls back instead of leaving the
            // table half cleared.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `achievement_table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction always runs, and it commits only if setTransactionSuccessful was
            // reached.
            super.endTransaction();
            // A full WAL checkpoint writes the deletion back to the main database file; the cursor
            // is closed at once because only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // The follow-up statement runs only when no enclosing transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(_u6e8u6e6u6e4._۟ۦۥ(7120));
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version; the two trailing arguments are the identity
        // hashes Room checks against room_master_table when the database is opened.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // The composite primary key allows one row per achievement name per profile; the
                // not-null columns must be filled on every insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_table` (`profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `title` TEXT, `locked_description` TEXT, `unlocked_description` TEXT, `locked_icon_url` TEXT, `unlocked_icon_url` TEXT, `unlock_timestamp` INTEGER, `notification_timestamp` INTEGER, `remote_create_timestamp` INTEGER, `achievement_type` INTEGER NOT NULL, `stat_name` TEXT, `stat_threshold_value` INTEGER NOT NULL, `state` INTEGER NOT NULL, `unlock_retry_count` INTEGER NOT NULL, `notify_retry_count` INTEGER NOT NULL, PRIMARY KEY(`profile_guid`, `name`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps the schema identity hash in this fixed row, and later opens compare
                // against it to detect a changed schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7db3ef863c6eac50886518f90e4de27e')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `achievement_table`");
                // Once the table is gone, every registered callback is told about the destructive
                // migration.
                if (AchievementDatabase_Impl.this.mCallbacks != null) {
                    int size = AchievementDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AchievementDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase db) {
                if (AchievementDatabase_Impl.this.mCallbacks != null) {
                    int size = AchievementDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AchievementDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The database field is set before the invalidation tracker is initialized on it
                // and before the user callbacks run, so both see the opened database.
                AchievementDatabase_Impl.this.mDatabase = db;
                AchievementDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AchievementDatabase_Impl.this.mCallbacks != null) {
                    int size = AchievementDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AchievementDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Standard pre-migration step: FTS sync triggers are dropped before a migration
                // runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Sixteen expected columns, matching the sixteen created above. Each entry gives
                // the name, SQL type, not-null flag, position in the primary key (0 if not in it),
                // default value and a created-from-entity marker.
                HashMap hashMap = new HashMap(16);
                // Key positions 1 and 2 here and on the next line fix the order of the composite
                // primary key.
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7106), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7106), _u6e8u6e6u6e4._۟ۦۥ(2042), true, 1, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(802), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(802), _u6e8u6e6u6e4._۟ۦۥ(2042), true, 2, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(793), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(793), _u6e8u6e6u6e4._۟ۦۥ(2042), false, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7107), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7107), _u6e8u6e6u6e4._۟ۦۥ(2042), false, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7108), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7108), _u6e8u6e6u6e4._۟ۦۥ(2042), false, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7109), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7109), _u6e8u6e6u6e4._۟ۦۥ(2042), false, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7110), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7110), _u6e8u6e6u6e4._۟ۦۥ(2042), false, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7111), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7111), _u6e8u6e6u6e4._۟ۦۥ(3690), false, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7112), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7112), _u6e8u6e6u6e4._۟ۦۥ(3690), false, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7113), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7113), _u6e8u6e6u6e4._۟ۦۥ(3690), false, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7114), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7114), _u6e8u6e6u6e4._۟ۦۥ(3690), true, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7115), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7115), _u6e8u6e6u6e4._۟ۦۥ(2042), false, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7116), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7116), _u6e8u6e6u6e4._۟ۦۥ(3690), true, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(2808), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(2808), _u6e8u6e6u6e4._۟ۦۥ(3690), true, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7117), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7117), _u6e8u6e6u6e4._۟ۦۥ(3690), true, 0, null, 1));
                hashMap.put(_u6e8u6e6u6e4._۟ۦۥ(7118), new TableInfo.Column(_u6e8u6e6u6e4._۟ۦۥ(7118), _u6e8u6e6u6e4._۟ۦۥ(3690), true, 0, null, 1));
                String tableName = _u6e8u6e6u6e4._۟ۦۥ(7119);
                // No foreign keys or indices are expected, so the table read from disk must have
                // none for the comparison to pass.
                TableInfo tableInfo = new TableInfo(tableName, hashMap, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(db, tableName);
                // Any difference in columns, types, nullability or key order fails validation, and
                // the message shows both the expected and the found table.
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "achievement_table(com.netflix.games.achievements.db.AchievementEntry).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
        }, _u6e8u6e6u6e4._۟ۦۥ(7121), _u6e8u6e6u6e4._۟ۦۥ(7122));
        // The helper goes back to Room through the configured factory, with the database name and
        // the RoomOpenHelper as callback. That way creation, migration and validation all pass
        // through the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builderBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builderBuilder.name(configuration.name).callback(roomOpenHelper);
        return configuration.sqliteOpenHelperFactory.create(builderBuilder.build());
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // AchievementDaoImpl reports the converter classes it needs, and Room checks that they
        // were supplied when the database was built.
        map.put(AchievementDao.class, AchievementDaoImpl.getRequiredConverters());
        return map;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty: this schema declares no auto-migration specs.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty: no auto-migrations are declared, so any schema change needs migrations supplied
        // elsewhere.
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.netflix.games.achievements.db.AchievementDatabase
    public AchievementDao achievementDao() {
        AchievementDao achievementDao;
        // Fast path with no locking once the DAO exists.
        if (this._achievementDao != null) {
            return this._achievementDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both pass the first check still
            // create only one DAO.
            if (this._achievementDao == null) {
                this._achievementDao = new AchievementDaoImpl(this);
            }
            achievementDao = this._achievementDao;
        }
        return achievementDao;
    }
}
