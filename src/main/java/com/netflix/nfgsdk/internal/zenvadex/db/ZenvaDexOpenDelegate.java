/*
 * Supplies RoomOpenHelper with the schema steps for the database that ZenvaDexDatabase_Impl owns.
 * It creates and drops tables, runs the owner's callbacks on create, open and destructive
 * migration, and validates one seven-column table against what SQLite reports. All SQL and column
 * names are static strings that initSqlStrings sets during class initialisation. RoomOpenHelper
 * decides when each method runs. onOpen hands the opened database to the owner and sets up
 * invalidation before any callback runs.
 */
package com.netflix.nfgsdk.internal.zenvadex.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class ZenvaDexOpenDelegate extends RoomOpenHelper.Delegate {
  static String tableName;
  static String firstKeyColumn;
  static String thirdKeyColumn;
  static String secondKeyColumn;
  static String fourthDataColumn;
  static String thirdDataColumn;
  static String firstCreateSql;
  static String otherColumnType;
  static String secondCreateSql;
  static String secondDataColumn;
  static String thirdCreateSql;
  static String columnType;
  static String dropTableSql;
  static String firstDataColumn;

  static {
    initSqlStrings(false);
  }

  /**
   * usize is passed to Room as the schema version; ZenvaDexDatabase_Impl passes 2.
   */
  public ZenvaDexOpenDelegate(@NonNull ZenvaDexDatabase_Impl db, int usize) {
    super(usize);
    this.owner = db;
  }

  public static void initSqlStrings(boolean useObf) {
    // With true, the fourteen assignments run twice: once in the nested call and once here.
    if (useObf) initSqlStrings(false);
    secondKeyColumn = Slot.decodeString("");
    firstKeyColumn = Slot.decodeString("");
    thirdKeyColumn = Slot.decodeString("");
    otherColumnType = Slot.decodeString("");
    tableName = Slot.decodeString("");
    thirdDataColumn = Slot.decodeString("");
    secondCreateSql = Slot.decodeString("");
    firstDataColumn = Slot.decodeString("");
    firstCreateSql = Slot.decodeString("");
    dropTableSql = Slot.decodeString("");
    thirdCreateSql = Slot.decodeString("");
    secondDataColumn = Slot.decodeString("");
    columnType = Slot.decodeString("");
    fourthDataColumn = Slot.decodeString("");
  }

  /**
   * The owning database, used only through its static accessors to reach state that it inherits.
   */
  final ZenvaDexDatabase_Impl owner;

  @Override
  public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
    // The three statements run in this order on the given connection; if one throws, the later
    // ones are not run.
    _db.execSQL(firstCreateSql);
    _db.execSQL(secondCreateSql);
    _db.execSQL(thirdCreateSql);
  }

  @Override
  public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
    // A single statement performs the drop. Afterwards each registered callback is told of the
    // destructive migration on the same connection.
    _db.execSQL(dropTableSql);
    final List<? extends RoomDatabase.Callback> _callbacks = ZenvaDexDatabase_Impl.callbacksForDrop(owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public void onCreate(@NonNull SupportSQLiteDatabase _db) {
    final List<? extends RoomDatabase.Callback> _callbacks = ZenvaDexDatabase_Impl.callbacksForCreate(owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(@NonNull SupportSQLiteDatabase _db) {
    // The owner's database field and invalidation tracker are set up before the callbacks run, so
    // a callback that goes through the owner finds both in place.
    ZenvaDexDatabase_Impl.assignDatabase(owner, _db);
    ZenvaDexDatabase_Impl.initInvalidation(owner, _db);
    final List<? extends RoomDatabase.Callback> _callbacks = ZenvaDexDatabase_Impl.callbacksForOpen(owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
    // Removes Room's FTS sync triggers before migrations run; onPostMigrate below does nothing
    // afterwards.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
  }

  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(
      @NonNull SupportSQLiteDatabase _db) {
    // Expected columns: primary-key positions 1, 2 and 3 form a three-column composite key, and
    // position 0 marks a column outside the key. The three key columns are non-null, the four data
    // columns allow null, and only thirdKeyColumn uses otherColumnType.
    final HashMap<String, TableInfo.Column> _columnsZenvaDex = new HashMap<String, TableInfo.Column>(7);
    _columnsZenvaDex.put(firstKeyColumn, new TableInfo.Column(firstKeyColumn, columnType, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsZenvaDex.put(secondKeyColumn, new TableInfo.Column(secondKeyColumn, columnType, true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsZenvaDex.put(firstDataColumn, new TableInfo.Column(firstDataColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsZenvaDex.put(thirdKeyColumn, new TableInfo.Column(thirdKeyColumn, otherColumnType, true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsZenvaDex.put(secondDataColumn, new TableInfo.Column(secondDataColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsZenvaDex.put(thirdDataColumn, new TableInfo.Column(thirdDataColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsZenvaDex.put(fourthDataColumn, new TableInfo.Column(fourthDataColumn, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysZenvaDex = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesZenvaDex = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoZenvaDex = new TableInfo(tableName, _columnsZenvaDex, _foreignKeysZenvaDex, _indicesZenvaDex);
    // TableInfo.read describes the live table of the same name, and equals compares that
    // description with the expected one built above.
    final TableInfo _existingZenvaDex = TableInfo.read(_db, tableName);
    if (!_infoZenvaDex.equals(_existingZenvaDex)) {
      // On a mismatch the message joins the expected description and the found one with empty
      // separators; RoomOpenHelper treats a false result as a failed creation or migration.
      return new RoomOpenHelper.ValidationResult(false, ""
              + _infoZenvaDex + ""
              + _existingZenvaDex);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
