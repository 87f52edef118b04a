/*
 * Implements a Room database with one table: it lazily creates a single AchievementDatabase2 as
 * the DAO, builds the SQLite open helper around an AchievementSchemaDelegate at schema version 2,
 * registers one automatic migration from version 1 to 2, and can delete every row. Its SQL text,
 * table name and identity hashes are static strings set once when the class loads, through
 * AchievementSchemaDelegate.decryptString. The delegate calls back into this class through the
 * static accessors to store the opened connection, start invalidation tracking and run the
 * registered callbacks.
 */
package com.netflix.games.progression.achievements.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import achievement.query.AchievementDao;
import achievement.query.AchievementDatabase2;
import achievement.query.AchievementMigration1To2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AchievementDatabase_Impl extends AchievementDatabase {
    /**
     * The static strings below are assigned by initStringConstants when the class loads; the open
     * helper, the tracker and clearAllTables read them.
     */
    static String identityHash;

    static String tableName;

    static String restoreSql;

    static String checkSql;

    static String legacyIdentityHash;

    static String deleteAllRowsSql;

    /**
     * Set at most once, under the lock in getAchievementDao; volatile so a thread that skips the
     * lock sees a fully built instance.
     */
    public volatile AchievementDatabase2 achievementDao;

    static {
        // Calling AchievementSchemaDelegate.decryptString here loads that class first, so its own
        // static strings are set before these ones.
        AchievementDatabase_Impl.initStringConstants(false);
    }

    // Accessors for the schema delegate, which has no direct access to the protected Room members.
    public static List getCallbacksForDrop(AchievementDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(AchievementDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List getCallbacksForCreate(AchievementDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Hands the newly opened connection to Room's invalidation tracker; the delegate's onOpen
     * calls this.
     */
    public static void initInvalidationTracker(AchievementDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List getCallbacksForOpen(AchievementDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Passing true makes a nested call with false first, so the same six assignments run twice and
     * the fields end up as with false.
     */
    public static void initStringConstants(boolean reinitialize) {
        if(reinitialize) {
            AchievementDatabase_Impl.initStringConstants(false);
        }

        AchievementDatabase_Impl.identityHash = AchievementSchemaDelegate.decryptString("");
        AchievementDatabase_Impl.deleteAllRowsSql = AchievementSchemaDelegate.decryptString("");
        AchievementDatabase_Impl.checkSql = AchievementSchemaDelegate.decryptString("");
        AchievementDatabase_Impl.restoreSql = AchievementSchemaDelegate.decryptString("");
        AchievementDatabase_Impl.legacyIdentityHash = AchievementSchemaDelegate.decryptString("");
        AchievementDatabase_Impl.tableName = AchievementSchemaDelegate.decryptString("");
    }

    @Override
    public final AchievementDao getAchievementDao() {
        if(this.achievementDao != null) {
            return this.achievementDao;
        }

        synchronized(this) {
            // Checked again under the lock because another thread may have created the DAO between
            // the unlocked check and taking the lock; this keeps one DAO per database instance.
            if(this.achievementDao == null) {
                this.achievementDao = new AchievementDatabase2(this);
            }
            return this.achievementDao;
        }
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        this.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = this.getOpenHelper().getWritableDatabase();
        try {
            this.beginTransaction();
            writableDatabase.execSQL(AchievementDatabase_Impl.deleteAllRowsSql);
            // Without this mark, endTransaction in the finally block rolls the delete back; if
            // execSQL throws, this line is skipped and the rows stay.
            this.setTransactionSuccessful();
        }
        finally {
            this.endTransaction();
            // Runs whether or not the delete succeeded; the cursor is closed at once, so only the
            // statement's effect matters.
            writableDatabase.query(AchievementDatabase_Impl.checkSql).close();
            // restoreSql is skipped while the connection is still inside a transaction, such as
            // one the caller opened around this call.
            if(!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(AchievementDatabase_Impl.restoreSql);
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Both maps are empty, so only the one table name is observed, with no shadow or view
        // tables mapped onto it.
        return new InvalidationTracker(this, shadowTables, viewTables, AchievementDatabase_Impl.tableName);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares the identity hash stored in the database file with identityHash or
        // legacyIdentityHash to decide whether the schema matches.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new AchievementSchemaDelegate(this, 2), AchievementDatabase_Impl.identityHash, AchievementDatabase_Impl.legacyIdentityHash);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        // The RoomOpenHelper is the callback, so SQLite create, upgrade and open events reach the
        // delegate.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // The specs map is ignored; the list holds the one migration from version 1 to 2.
        ArrayList migrations = new ArrayList<>();
        migrations.add(new AchievementMigration1To2());
        return migrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Empty, so no AutoMigrationSpec has to be supplied for that migration.
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap<>();
        // The DAO is declared as needing no type converters.
        typeConverters.put(AchievementDao.class, Collections.emptyList());
        return typeConverters;
    }
}
