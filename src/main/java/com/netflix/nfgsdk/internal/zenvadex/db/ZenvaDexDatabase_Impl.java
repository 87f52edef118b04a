/*
 * Implements the Room database for one table. createOpenHelper wraps a ZenvaDexOpenDelegate at
 * schema version 2, createInvalidationTracker watches the table named by tableName, getZenvaDexDao
 * lazily builds one ZenvaDexDaoImpl per instance, and clearAllTables empties the data inside a
 * transaction. The SQL text and both hashes are static strings that initSqlStrings fills from
 * Slot.decodeString when the class is initialised, so they are set before any instance method
 * reads them. The delegate reaches the inherited callback list, the database field and the
 * invalidation setup only through the static accessors below.
 */
package com.netflix.nfgsdk.internal.zenvadex.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import zenvadex.ZenvaDexAutoMigration;
import zenvadex.ZenvaDexDao;
import zenvadex.ZenvaDexDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZenvaDexDatabase_Impl extends ZenvaDexDatabase {
    // Volatile so that the double-checked creation in getZenvaDexDao publishes a fully constructed
    // DAO to other threads.
    public volatile ZenvaDexDaoImpl zenvaDexDao;

    static String legacyHash;

    static String postClearSql;

    static String tableName;

    static String identityHash;

    static String clearSql;

    static String postClearQuery;

    static {
        initSqlStrings(false);
    }

    public static void initSqlStrings(boolean useObf) {
        // With true, the nested call runs every assignment once and this body then runs them
        // again, so either argument leaves all six fields set by the same decodeString calls.
        if (useObf) initSqlStrings(false);
        legacyHash = Slot.decodeString("");
        postClearSql = Slot.decodeString("");
        tableName = Slot.decodeString("");
        identityHash = Slot.decodeString("");
        clearSql = Slot.decodeString("");
        postClearQuery = Slot.decodeString("");
    }

    // Accessors used by the open delegate for the inherited protected state.
    public static List callbacksForDrop(ZenvaDexDatabase_Impl impl) {
        // May be null; each loop in the delegate checks for null before iterating.
        return impl.mCallbacks;
    }

    public static void assignDatabase(ZenvaDexDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Called from the delegate's onOpen before the invalidation tracker is initialised on the
        // same connection.
        impl.mDatabase = database;
    }

    public static List callbacksForCreate(ZenvaDexDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void initInvalidation(ZenvaDexDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List callbacksForOpen(ZenvaDexDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final ZenvaDexDao getZenvaDexDao() {
        // Fast path without locking once the DAO exists; the second null check under the lock
        // stops two racing threads from each creating one.
        if (zenvaDexDao != null) {
            return zenvaDexDao;
        } else {
            synchronized (this) {
                if (zenvaDexDao == null) {
                    zenvaDexDao = new ZenvaDexDaoImpl(this);
                }
                return zenvaDexDao;
            }
        }
    }

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate is built with version 2. identityHash and legacyHash go to RoomOpenHelper,
        // which checks them against the hash recorded in the database when it opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new ZenvaDexOpenDelegate(this, 2), identityHash, legacyHash);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory carried by the configuration picks the SQLite implementation; this method
        // only hands it the context, the name and the callback.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both the shadow-table map and the view map are empty, so only the single table passed as
        // tableName is observed for changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, tableName);
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, before the writable database is opened.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(clearSql);
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction, outside the clearing transaction. The cursor is closed at
            // once and its rows are never read.
            _db.query(postClearQuery).close();
            // postClearSql runs only when no transaction is still open, so a call made inside an
            // outer transaction skips it. These finally steps also run when clearSql throws,
            // before the exception propagates.
            if (!_db.inTransaction()) {
                _db.execSQL(postClearSql);
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with an empty list because it needs no type converters.
        _typeConvertersMap.put(ZenvaDexDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        // Exactly one auto-migration is returned whatever spec map is passed; the map is never
        // read.
        _autoMigrations.add(new ZenvaDexAutoMigration());
        return _autoMigrations;
    }

}
