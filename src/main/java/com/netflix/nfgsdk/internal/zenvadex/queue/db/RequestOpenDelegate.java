/*
 * Gives RoomOpenHelper the schema steps for RequestDatabase_Impl. These are three create
 * statements, one drop statement followed by destructive-migration callbacks, the create and open
 * callbacks, FTS trigger removal before migration, and a check that the stored table matches a
 * seven-column description. initSqlStrings fills the column names, types and SQL as static strings
 * from the static initialiser. The owner's inherited state is reached only through the static
 * accessors of RequestDatabase_Impl.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class RequestOpenDelegate extends RoomOpenHelper.Delegate {
  public static int loopGuard = 4743;

  static String firstCreateSql;

  static String firstKeyColumn;

  static String secondKeyColumn;

  static String fourthDataColumn;

  static String thirdKeyColumn;

  static String tableName;

  static String thirdCreateSql;

  static String otherColumnType;

  static String secondCreateSql;

  static String thirdDataColumn;

  static String dropTableSql;

  static String firstDataColumn;

  static String columnType;

  static String secondDataColumn;

  public static void initSqlStrings(boolean useObf) {
    // Passing true repeats all fourteen assignments, first inside the nested call and then in this
    // body.
    if (useObf) initSqlStrings(false);
    secondKeyColumn = RequestEntry.decodeString("");
    fourthDataColumn = RequestEntry.decodeString("");
    dropTableSql = RequestEntry.decodeString("");
    thirdCreateSql = RequestEntry.decodeString("");
    thirdDataColumn = RequestEntry.decodeString("");
    secondDataColumn = RequestEntry.decodeString("");
    tableName = RequestEntry.decodeString("");
    firstCreateSql = RequestEntry.decodeString("");
    columnType = RequestEntry.decodeString("");
    secondCreateSql = RequestEntry.decodeString("");
    firstDataColumn = RequestEntry.decodeString("");
    otherColumnType = RequestEntry.decodeString("");
    thirdKeyColumn = RequestEntry.decodeString("");
    firstKeyColumn = RequestEntry.decodeString("");
  }

  static {
    // Runs at class initialisation, so every string is set before RoomOpenHelper calls any
    // instance method.
    RequestOpenDelegate.initSqlStrings(false);
  }

  /**
   * typeId becomes the schema version given to Room; RequestDatabase_Impl passes 1.
   */
  public RequestOpenDelegate(@NonNull RequestDatabase_Impl db, int typeId) {
    super(typeId);
    this.owner = db;
  }

  /**
   * The database whose callbacks, connection field and invalidation tracker this delegate updates
   * through static accessors.
   */
  final RequestDatabase_Impl owner;

  @Override
  public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
    // Executed in this fixed order; an exception from one statement leaves the later ones unrun.
    _db.execSQL(firstCreateSql);
    _db.execSQL(secondCreateSql);
    _db.execSQL(thirdCreateSql);
  }

  @Override
  public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
    // The drop is one statement, run before any callback hears of the destructive migration.
    _db.execSQL(dropTableSql);
    final List<? extends RoomDatabase.Callback> _callbacks = RequestDatabase_Impl.callbacksForDrop(owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(_db);
        // Only entered once loopGuard no longer holds its initial value.
        if ((loopGuard ^ 0x1287) != 0) {
          int guard;
          do {
            guard = loopGuard;
          } while (guard + 26 != 18);
          while (true) {
            loopGuard = ((loopGuard ^ 0x154e) >> 60) + guard;
          }
        }
      }
    }
  }

  @Override
  public void onCreate(@NonNull SupportSQLiteDatabase _db) {
    final List<? extends RoomDatabase.Callback> _callbacks = RequestDatabase_Impl.callbacksForCreate(owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(@NonNull SupportSQLiteDatabase _db) {
    // The owner receives the connection and initialises invalidation tracking before its open
    // callbacks run, so those callbacks can already use the owner.
    RequestDatabase_Impl.assignDatabase(owner, _db);
    RequestDatabase_Impl.initInvalidation(owner, _db);
    final List<? extends RoomDatabase.Callback> _callbacks = RequestDatabase_Impl.callbacksForOpen(owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
    // Removes Room's FTS sync triggers before a migration; onPostMigrate does nothing afterwards.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
  }

  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(
      @NonNull SupportSQLiteDatabase _db) {
    // Expected layout: firstKeyColumn, secondKeyColumn and thirdKeyColumn form the composite key
    // in positions 1 to 3, all typed columnType. Every column except secondDataColumn is non-null,
    // and the three otherColumnType columns all sit outside the key.
    final HashMap<String, TableInfo.Column> _columnsPerfTask = new HashMap<String, TableInfo.Column>(7);
    _columnsPerfTask.put(firstDataColumn, new TableInfo.Column(firstDataColumn, otherColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPerfTask.put(firstKeyColumn, new TableInfo.Column(firstKeyColumn, columnType, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPerfTask.put(secondKeyColumn, new TableInfo.Column(secondKeyColumn, columnType, true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPerfTask.put(secondDataColumn, new TableInfo.Column(secondDataColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPerfTask.put(thirdDataColumn, new TableInfo.Column(thirdDataColumn, otherColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPerfTask.put(thirdKeyColumn, new TableInfo.Column(thirdKeyColumn, columnType, true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPerfTask.put(fourthDataColumn, new TableInfo.Column(fourthDataColumn, otherColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysPerfTask = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesPerfTask = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoPerfTask = new TableInfo(tableName, _columnsPerfTask, _foreignKeysPerfTask, _indicesPerfTask);
    // Reads the live description of the same table so that equals can compare it with the expected
    // layout.
    final TableInfo _existingPerfTask = TableInfo.read(_db, tableName);
    // A mismatch yields a failed result whose message joins both descriptions; a match returns
    // success with no message.
    if (!_infoPerfTask.equals(_existingPerfTask)) {
      return new RoomOpenHelper.ValidationResult(false, ""
              + _infoPerfTask + ""
              + _existingPerfTask);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
