/*
 * Runs a prepared Room query against the achievement database and turns each result row into an
 * AchievementEntry, returning the list from call(). Seventeen column names and an error text sit
 * in static fields that initColumnNames fills through StringDecoder.decode. The static initializer
 * runs it once, before any instance exists. call() resolves every column index and maps the rows.
 * On the normal path it then closes the cursor and releases the statement after the loop.
 */
package achievement.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.achievements.db.AchievementEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class AchievementCursorCatch implements Callable<List<AchievementEntry>> {
  /**
   * Within this class only the catch block in call reads it, comparing it with 0x13fd. It is
   * public and not final, so any code can change which branch runs there.
   */
  static public int            catchGuard = 0x13fe;
  /**
   * Result column names, from column1Name for the id through column17Name for the reward quantity,
   * in the AchievementEntry constructor order.
   */
  static String                column1Name;
  static String                column2Name;
  static String                column3Name;
  static String                column4Name;
  static String                column5Name;
  static String                column6Name;
  static String                column7Name;
  static String                column8Name;
  static String                column9Name;
  static String                column10Name;
  static String                column11Name;
  static String                column12Name;
  static String                column13Name;
  static String                column14Name;
  static String                column15Name;
  static String                column16Name;
  static String                column17Name;
  /**
   * Text of the IllegalStateException thrown when a stored status code maps to no
   * AchievementStatus2.
   */
  static String                errorMessage;
  /**
   * Released at the end of call, so one instance serves one call.
   */
  final          RoomSQLiteQuery statement;
  final          AchievementDatabase2  database;

  static {
    initColumnNames(false);
  }

  public AchievementCursorCatch(AchievementDatabase2 database, RoomSQLiteQuery statement) {
    this.database  = database;
    this.statement = statement;
  }

  /**
   * With true it first runs the false path through a recursive call, then assigns every field
   * again. The inner call passes false, so recursion stops after one level.
   */
  public static void initColumnNames(boolean reinitialize) {
    if (reinitialize) {
      AchievementCursorCatch.initColumnNames(false);
    }

    AchievementCursorCatch.column1Name  = StringDecoder.decode("");
    AchievementCursorCatch.column7Name  = StringDecoder.decode("");
    AchievementCursorCatch.column6Name  = StringDecoder.decode("");
    AchievementCursorCatch.column8Name  = StringDecoder.decode("");
    AchievementCursorCatch.column5Name  = StringDecoder.decode("");
    AchievementCursorCatch.column9Name  = StringDecoder.decode("");
    AchievementCursorCatch.column4Name  = StringDecoder.decode("");
    AchievementCursorCatch.column14Name = StringDecoder.decode("");
    AchievementCursorCatch.column10Name = StringDecoder.decode("");
    AchievementCursorCatch.errorMessage = StringDecoder.decode("");
    AchievementCursorCatch.column12Name = StringDecoder.decode("");
    AchievementCursorCatch.column11Name = StringDecoder.decode("");
    AchievementCursorCatch.column15Name = StringDecoder.decode("");
    AchievementCursorCatch.column16Name = StringDecoder.decode("");
    AchievementCursorCatch.column2Name  = StringDecoder.decode("");
    AchievementCursorCatch.column17Name = StringDecoder.decode("");
    AchievementCursorCatch.column13Name = StringDecoder.decode("");
    AchievementCursorCatch.column3Name  = StringDecoder.decode("");
  }

  @Override
  public List<AchievementEntry> call() {
    // Opened before the try, so a failure here leaves nothing to close. The false argument asks
    // Room not to copy the cursor, and no cancellation signal is passed.
    Cursor _cursor = DBUtil.query(this.database.db, statement, false, null);
    List<AchievementEntry> _result;
    try {
      // All indexes are resolved before any row is read, so a missing column throws before a
      // single entry is built.
      int _cursorIndexOfId               = CursorUtil.getColumnIndexOrThrow(_cursor, column1Name);
      int _cursorIndexOfDisplayName      = CursorUtil.getColumnIndexOrThrow(_cursor, column2Name);
      int _cursorIndexOfDescription      = CursorUtil.getColumnIndexOrThrow(_cursor, column3Name);
      int _cursorIndexOfHiddenDesc       = CursorUtil.getColumnIndexOrThrow(_cursor, column4Name);
      int _cursorIndexOfAchIcon          = CursorUtil.getColumnIndexOrThrow(_cursor, column5Name);
      int _cursorIndexOfAchIconLocked    = CursorUtil.getColumnIndexOrThrow(_cursor, column6Name);
      int _cursorIndexOfAchIconUnlocked  = CursorUtil.getColumnIndexOrThrow(_cursor, column7Name);
      int _cursorIndexOfCreated          = CursorUtil.getColumnIndexOrThrow(_cursor, column8Name);
      int _cursorIndexOfUpdated          = CursorUtil.getColumnIndexOrThrow(_cursor, column9Name);
      int _cursorIndexOfUnlocked         = CursorUtil.getColumnIndexOrThrow(_cursor, column10Name);
      int _cursorIndexOfKind             = CursorUtil.getColumnIndexOrThrow(_cursor, column11Name);
      int _cursorIndexOfStatus           = CursorUtil.getColumnIndexOrThrow(_cursor, column12Name);
      int _cursorIndexOfStatusReason     = CursorUtil.getColumnIndexOrThrow(_cursor, column13Name);
      int _cursorIndexOfStatusReasonUri  = CursorUtil.getColumnIndexOrThrow(_cursor, column14Name);
      int _cursorIndexOfActionUri        = CursorUtil.getColumnIndexOrThrow(_cursor, column15Name);
      int _cursorIndexOfRewardType       = CursorUtil.getColumnIndexOrThrow(_cursor, column16Name);
      int _cursorIndexOfRewardQuantity   = CursorUtil.getColumnIndexOrThrow(_cursor, column17Name);

      // Presized to the row count. With zero rows the loop never runs, and an empty list, not
      // null, is returned.
      _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AchievementEntry _item;

        String id;
        String displayName;
        String description;
        String hiddenDesc      = null;
        String achIcon         = null;
        String achIconLocked   = null;
        String achIconUnlocked = null;
        Long created           = null;
        Long updated           = null;
        Long unlocked          = null;

        // Id and display name are read without an isNull check, unlike the optional columns that
        // follow.
        id = _cursor.getString(_cursorIndexOfId);
        displayName = _cursor.getString(_cursorIndexOfDisplayName);

        if (_cursor.isNull(_cursorIndexOfDescription)) {
          description = null;
        }
        else {
          description = _cursor.getString(_cursorIndexOfDescription);
        }

        if (_cursor.isNull(_cursorIndexOfHiddenDesc)) {
          hiddenDesc = null;
        }
        else {
          hiddenDesc = _cursor.getString(_cursorIndexOfHiddenDesc);
        }

        if (_cursor.isNull(_cursorIndexOfAchIcon)) {
          achIcon = null;
        }
        else {
          achIcon = _cursor.getString(_cursorIndexOfAchIcon);
        }

        if (_cursor.isNull(_cursorIndexOfAchIconLocked)) {
          achIconLocked = null;
        }
        else {
          achIconLocked = _cursor.getString(_cursorIndexOfAchIconLocked);
        }

        if (_cursor.isNull(_cursorIndexOfAchIconUnlocked)) {
          achIconUnlocked = null;
        }
        else {
          achIconUnlocked = _cursor.getString(_cursorIndexOfAchIconUnlocked);
        }

        // The isNull check keeps a NULL timestamp as null rather than a number from getLong, so it
        // stays distinct from a stored 0.
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          created = null;
        }
        else {
          created = _cursor.getLong(_cursorIndexOfCreated);
        }

        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          updated = null;
        }
        else {
          updated = _cursor.getLong(_cursorIndexOfUpdated);
        }

        if (_cursor.isNull(_cursorIndexOfUnlocked)) {
          unlocked = null;
        }
        else {
          unlocked = _cursor.getLong(_cursorIndexOfUnlocked);
        }

        final AchievementKind kind;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfKind);
        // The stored int is used as an enum ordinal: 0 gives the first AchievementKind constant
        // and 1 the second. An out-of-range value throws ArrayIndexOutOfBoundsException, and
        // reordering the constants would change which constant existing rows map to.
        kind = AchievementKind.values()[_tmp];

        String status;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          status = null;
        }
        else {
          status = _cursor.getString(_cursorIndexOfStatus);
        }

        long statusReason;
        // Read straight into a primitive long, so this column has no null state.
        statusReason = _cursor.getLong(_cursorIndexOfStatusReason);

        final AchievementStatus2 statusReason2;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatusReasonUri);
        // Mapped through AchievementStatus2.fromCode instead of an ordinal lookup. A null result
        // is treated as an unknown code just below.
        statusReason2 = AchievementStatus2.fromCode(_tmp_1);
        if (statusReason2 == null) {
          // Aborts the whole call and discards the rows already collected.
          throw new IllegalStateException(errorMessage);
        }

        int actionUri;
        actionUri = _cursor.getInt(_cursorIndexOfActionUri);

        int rewardType;
        rewardType = _cursor.getInt(_cursorIndexOfRewardType);

        int rewardQuantity;
        rewardQuantity = _cursor.getInt(_cursorIndexOfRewardQuantity);

        // Arguments follow the index lookup order above. Swapping two arguments of the same type
        // would still compile and mix up fields.
        _item = new AchievementEntry(id, displayName, description, hiddenDesc, achIcon, achIconLocked, achIconUnlocked, created, updated, unlocked, kind, status, statusReason, statusReason2, actionUri, rewardType, rewardQuantity);
        _result.add(_item);
      }
    }
    catch (Throwable e) {
      // With the initial guard value this releases the resources and rethrows.
      if (catchGuard > 0x13fd) {
        _cursor.close();
        statement.release();
        // No throws clause is needed on call as long as the try block throws only unchecked
        // exceptions, because Java's precise rethrow narrows e to those.
        throw e;
      }
      while (true) {
        int guard = catchGuard;
        if (guard + 0x11e != 8) {
          continue;
        }
        catchGuard = guard + guard;
      }
    }
    // Reached only when the try block completes normally, since the catch block either throws or
    // never leaves its loop.
    _cursor.close();
    statement.release();
    return _result;
  }
}
