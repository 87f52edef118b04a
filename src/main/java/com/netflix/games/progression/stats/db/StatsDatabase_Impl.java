/*
 * Room database implementation that builds the open helper around StatsDatabaseOpenHelperDelegate
 * and supplies the invalidation tracker, the DAO and table clearing. Its string constants are
 * decoded at class load through the delegate's xorDecode, which also loads the delegate class
 * first. The static bridge methods give the delegate access to protected RoomDatabase state (the
 * database handle, the callbacks and invalidation tracking) during open, create and drop. The DAO
 * is created lazily and shared per instance.
 */
package com.netflix.games.progression.stats.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.stats.dao.StatDao;
import app.stats.dao.StatsDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatsDatabase_Impl extends StatsDatabase {
    /**
     * Volatile so that the double-checked locking in getStatsDao publishes a fully built DAO to
     * other threads.
     */
    public volatile StatsDao statsDao;
    static String foreignKeyCheckQuery;
    static String tableName;
    static String foreignKeyResetSql;
    static String identityHash;
    static String legacyIdentityHash;
    static String deleteAllRowsSql;

    static {
        initStaticStrings(false);
    }

    // Decodes the string constants used by this class.
    public static void initStaticStrings(boolean reinit) {
        if (reinit) {
            initStaticStrings(false);
        }

        // With reinit true the assignments run twice, and since xorDecode is deterministic the
        // values do not change.
        tableName = StatsDatabaseOpenHelperDelegate.xorDecode("");
        identityHash = StatsDatabaseOpenHelperDelegate.xorDecode("");
        deleteAllRowsSql = StatsDatabaseOpenHelperDelegate.xorDecode("");
        foreignKeyResetSql = StatsDatabaseOpenHelperDelegate.xorDecode("");
        legacyIdentityHash = StatsDatabaseOpenHelperDelegate.xorDecode("");
        foreignKeyCheckQuery = StatsDatabaseOpenHelperDelegate.xorDecode("");
    }

    // Accessors used by the open helper delegate.
    public static void setDatabase(StatsDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Room's query methods read mDatabase, so this must run before anything queries the
        // database. The delegate calls it first in onOpen.
        impl.mDatabase = database;
    }

    public static List getCallbacksForCreate(StatsDatabase_Impl impl) {
        // The create, drop and open getters all return the same mCallbacks list, and it may be
        // null. Callers check for null before iterating.
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(StatsDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List getCallbacksForDrop(StatsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForOpen(StatsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The identity hash and the legacy hash let RoomOpenHelper check that a database on disk
        // matches this schema version, which is 1.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new StatsDatabaseOpenHelperDelegate(this, 1), identityHash, legacyIdentityHash);
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        // The name and callback come from Room's configuration, and the configured factory builds
        // the actual SQLite helper.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.name(configuration.name)
                .callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // No shadow tables or views, and only tableName is watched for changes.
        return new InvalidationTracker(this, shadowTables, viewTables, tableName);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap converters = new HashMap();
        // StatDao maps to an empty list, so it needs no type converters.
        converters.put(StatDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Returns a new, empty collection on each call; there are no auto-migrations.
        HashSet specs = new HashSet();
        return specs;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        ArrayList migrations = new ArrayList();
        return migrations;
    }

    @Override
    public final StatDao getStatsDao() {
        // The fast path skips locking once the DAO exists. The second check inside the lock stops
        // two threads from each creating a StatsDao.
        if (this.statsDao != null) {
            return this.statsDao;
        }
        synchronized (this) {
            if (this.statsDao == null) {
                this.statsDao = new StatsDao(this);
            }
            return this.statsDao;
        }
    }

    @Override
    public final void clearAllTables() {
        // Room rejects main-thread calls here unless main-thread queries are allowed.
        this.assertNotMainThread();
        SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

        try {
            this.beginTransaction();
            database.execSQL(deleteAllRowsSql);
            this.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls the delete back.
            // The following steps run either way.
            this.endTransaction();
            // The query result is not needed, so its cursor is closed at once; only the query's
            // execution matters.
            database.query(foreignKeyCheckQuery).close();
            // Skipped while an outer transaction still holds the connection.
            if (!database.inTransaction()) {
                database.execSQL(foreignKeyResetSql);
            }

        }

    }
}
