/*
 * Implements the Room database behind RequestDao. createOpenHelper wraps a RequestOpenDelegate at
 * schema version 1, the invalidation tracker watches the one table named by tableName,
 * getRequestDao lazily builds a single RequestDaoImpl per instance, and clearAllTables empties the
 * data in one transaction. initSqlStrings fills the SQL text and both hashes from
 * RequestEntry.decodeString and runs from the static initialiser. RequestOpenDelegate reaches the
 * inherited callbacks, the database field and the invalidation setup through the static accessors.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db;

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

import requestqueue.RequestDao;
import requestqueue.RequestDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RequestDatabase_Impl extends RequestDatabase {
  // Volatile so that the locked creation in getRequestDao is seen fully built by threads that take
  // the fast path without locking.
  public volatile RequestDaoImpl requestDao;

  static String postClearQuery;

  static String legacyHash;

  static String postClearSql;

  static String clearSql;

  static String identityHash;

  static String tableName;

  public static void initSqlStrings(boolean useObf) {
    // With true, all six assignments run twice, first in the nested call and then here.
    if (useObf) initSqlStrings(false);
    identityHash = RequestEntry.decodeString("");
    legacyHash = RequestEntry.decodeString("");
    postClearQuery = RequestEntry.decodeString("");
    clearSql = RequestEntry.decodeString("");
    postClearSql = RequestEntry.decodeString("");
    tableName = RequestEntry.decodeString("");
  }

  static {
    // Runs when the class is initialised, so the strings are set before createOpenHelper,
    // createInvalidationTracker or clearAllTables can read them.
    RequestDatabase_Impl.initSqlStrings(false);
  }

  // Accessors used by the open delegate for the inherited protected state.
  public static List callbacksForDrop(RequestDatabase_Impl impl) {
    // The same inherited list is returned by all three callbacksFor accessors; it may be null, and
    // the delegate checks for that.
    return impl.mCallbacks;
  }

  public static void assignDatabase(RequestDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static List callbacksForCreate(RequestDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void initInvalidation(RequestDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List callbacksForOpen(RequestDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @NonNull
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Version 1 is the schema version handed to Room; the two hashes let RoomOpenHelper check the
    // file's recorded identity when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RequestOpenDelegate(this, 1), identityHash, legacyHash);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so change notifications cover only the table named by tableName.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, tableName);
  }

  @Override
  public final void clearAllTables() {
    // Fails fast on the main thread before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(clearSql);
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Executed once the clearing transaction has ended; the returned cursor is closed unread.
      _db.query(postClearQuery).close();
      // Skipped when an enclosing transaction is still open. The finally block also runs if
      // clearSql throws, so these steps happen before the exception leaves the method.
      if (!_db.inTransaction()) {
        _db.execSQL(postClearSql);
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RequestDao is listed with no converters.
    _typeConvertersMap.put(RequestDao.class, Collections.emptyList());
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
    // There are no auto-migrations here: the list is always empty and the spec map is ignored.
    return _autoMigrations;
  }

  @Override
  public final RequestDao getRequestDao() {
    // Double-checked creation: the lock is taken only while the DAO is still null, and the recheck
    // inside it keeps a second instance from being built.
    if (requestDao != null) {
      return requestDao;
    } else {
      synchronized(this) {
        if(requestDao == null) {
          requestDao = new RequestDaoImpl(this);
        }
        return requestDao;
      }
    }
  }
}
