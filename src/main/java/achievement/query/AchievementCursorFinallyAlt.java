/*
 * Executes a prepared Room query on the achievement database and builds one AchievementEntry per
 * result row, returning the list from call(). The static initializer runs initColumnNames, which
 * fills the seventeen column-name fields and the error text through StringDecoder.decode. call()
 * looks up each column index, reads every row into final locals and converts the kind and status
 * codes. Its finally block closes the cursor and releases the statement on every exit from the
 * try.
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

class AchievementCursorFinallyAlt implements Callable<List<AchievementEntry>> {
  /**
   * Column names read by call, from column1Name for the id through column17Name for the reward
   * quantity.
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
   * Message for the IllegalStateException raised on an unconvertible status code.
   */
  static String                errorMessage;
  /**
   * Released when call finishes, successfully or not, so each instance backs one query run.
   */
  final          RoomSQLiteQuery statement;
  final          AchievementDatabase2 database;

  static {
    // Assigns all names at class load, before any instance can be built.
    AchievementCursorFinallyAlt.initColumnNames(false);
  }

  public AchievementCursorFinallyAlt(AchievementDatabase2 database, RoomSQLiteQuery statement) {
    this.database  = database;
    this.statement = statement;
  }

  /**
   * A true argument triggers one nested call with false, after which every field is assigned a
   * second time below.
   */
  public static void initColumnNames(boolean reinitialize) {
    if (reinitialize) {
      AchievementCursorFinallyAlt.initColumnNames(false);
    }

    AchievementCursorFinallyAlt.column9Name  = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column5Name  = StringDecoder.decode("");
    AchievementCursorFinallyAlt.errorMessage = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column2Name  = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column10Name = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column12Name = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column15Name = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column17Name = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column8Name  = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column14Name = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column4Name  = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column11Name = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column13Name = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column3Name  = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column16Name = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column7Name  = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column1Name  = StringDecoder.decode("");
    AchievementCursorFinallyAlt.column6Name  = StringDecoder.decode("");
  }

  @Override
  public List<AchievementEntry> call() {
    // Created outside the try: if the query throws, no cursor exists and finally is skipped. The
    // false argument tells Room not to copy the cursor, and null means no cancellation signal.
    Cursor _cursor = DBUtil.query(this.database.db, statement, false, null);
    try {
      // Resolving every index up front means a missing column fails the call through
      // getColumnIndexOrThrow before any row is mapped.
      int _idx_id               = CursorUtil.getColumnIndexOrThrow(_cursor, column1Name);
      int _idx_displayName      = CursorUtil.getColumnIndexOrThrow(_cursor, column2Name);
      int _idx_description      = CursorUtil.getColumnIndexOrThrow(_cursor, column3Name);
      int _idx_hiddenDesc       = CursorUtil.getColumnIndexOrThrow(_cursor, column4Name);
      int _idx_achIcon          = CursorUtil.getColumnIndexOrThrow(_cursor, column5Name);
      int _idx_achIconLocked    = CursorUtil.getColumnIndexOrThrow(_cursor, column6Name);
      int _idx_achIconUnlocked  = CursorUtil.getColumnIndexOrThrow(_cursor, column7Name);
      int _idx_created          = CursorUtil.getColumnIndexOrThrow(_cursor, column8Name);
      int _idx_updated          = CursorUtil.getColumnIndexOrThrow(_cursor, column9Name);
      int _idx_unlocked         = CursorUtil.getColumnIndexOrThrow(_cursor, column10Name);
      int _idx_achKind          = CursorUtil.getColumnIndexOrThrow(_cursor, column11Name);
      int _idx_status           = CursorUtil.getColumnIndexOrThrow(_cursor, column12Name);
      int _idx_statusReason     = CursorUtil.getColumnIndexOrThrow(_cursor, column13Name);
      int _idx_statusReasonUri  = CursorUtil.getColumnIndexOrThrow(_cursor, column14Name);
      int _idx_actionUri        = CursorUtil.getColumnIndexOrThrow(_cursor, column15Name);
      int _idx_rewardType       = CursorUtil.getColumnIndexOrThrow(_cursor, column16Name);
      int _idx_rewardQuantity   = CursorUtil.getColumnIndexOrThrow(_cursor, column17Name);

      // Starts at the cursor's row count, so zero rows yield an empty, non-null list.
      List<AchievementEntry> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AchievementEntry _item;
        // Each value is a final local assigned exactly once per row. The compiler rejects a branch
        // that forgets one, which keeps every field set before the constructor call.
        final String id;
        // Read without an isNull check, like displayName below.
        id = _cursor.getString(_idx_id);

        final String displayName;
        displayName = _cursor.getString(_idx_displayName);

        final String description;
        if (_cursor.isNull(_idx_description)) {
          description = null;
        } else {
          description = _cursor.getString(_idx_description);
        }

        final String hiddenDesc;
        if (_cursor.isNull(_idx_hiddenDesc)) {
          hiddenDesc = null;
        } else {
          hiddenDesc = _cursor.getString(_idx_hiddenDesc);
        }

        final String achIcon;
        if (_cursor.isNull(_idx_achIcon)) {
          achIcon = null;
        } else {
          achIcon = _cursor.getString(_idx_achIcon);
        }

        final String achIconLocked;
        if (_cursor.isNull(_idx_achIconLocked)) {
          achIconLocked = null;
        } else {
          achIconLocked = _cursor.getString(_idx_achIconLocked);
        }

        final String achIconUnlocked;
        if (_cursor.isNull(_idx_achIconUnlocked)) {
          achIconUnlocked = null;
        } else {
          achIconUnlocked = _cursor.getString(_idx_achIconUnlocked);
        }

        final Long created;
        // The boxed Long plus the isNull check lets an absent timestamp reach the entry as null,
        // not as a number.
        if (_cursor.isNull(_idx_created)) {
          created = null;
        } else {
          created = _cursor.getLong(_idx_created);
        }

        final Long updated;
        if (_cursor.isNull(_idx_updated)) {
          updated = null;
        } else {
          updated = _cursor.getLong(_idx_updated);
        }

        final Long unlocked;
        if (_cursor.isNull(_idx_unlocked)) {
          unlocked = null;
        } else {
          unlocked = _cursor.getLong(_idx_unlocked);
        }

        final AchievementKind achKind;
        final int _tmpAchKind;
        _tmpAchKind = _cursor.getInt(_idx_achKind);

        // The int is used as an AchievementKind ordinal, so a stored 0 maps to the first constant.
        // An index outside the constants throws ArrayIndexOutOfBoundsException.
        achKind = AchievementKind.values()[_tmpAchKind];
        final String status;
        if (_cursor.isNull(_idx_status)) {
          status = null;
        } else {
          status = _cursor.getString(_idx_status);
        }

        final long statusReason;
        // Primitive long with no isNull branch, so the entry gets no null for this column.
        statusReason = _cursor.getLong(_idx_statusReason);

        final AchievementStatus2 statusReasonUri;
        final int _tmpStatusReasonUri;
        _tmpStatusReasonUri = _cursor.getInt(_idx_statusReasonUri);

        // Converted with AchievementConverters.toAchievementStatus. A null result counts as an
        // unknown code.
        statusReasonUri = AchievementConverters.toAchievementStatus(_tmpStatusReasonUri);

        if (statusReasonUri == null) {
          // Ends the whole call on the first bad row and discards the rows gathered so far.
          throw new IllegalStateException(errorMessage);
        }

        final int actionUri;
        actionUri = _cursor.getInt(_idx_actionUri);

        final int rewardType;
        rewardType = _cursor.getInt(_idx_rewardType);

        final int rewardQuantity;
        rewardQuantity = _cursor.getInt(_idx_rewardQuantity);

        // Argument order must match the column lookups above. Neighbours of the same type, such as
        // the three icon strings, would compile in any order.
        _item = new AchievementEntry(id, displayName, description, hiddenDesc,
                                        achIcon, achIconLocked, achIconUnlocked,
                                        created, updated, unlocked,
                                        achKind, status, statusReason, statusReasonUri, actionUri, rewardType, rewardQuantity);
        _result.add(_item);
      }

      // Returned only after the finally block has closed the cursor and released the statement.
      return _result;
    }
    finally {
      // Runs on both the normal return and any exception from the try, closing the cursor before
      // releasing the statement.
      _cursor.close();
      statement.release();
    }
  }
}
