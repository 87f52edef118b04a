/*
 * Runs one prepared Room query and turns each result row into an AchievementEntry, returning the
 * rows as a list. The column names and the invalid-status message are static strings. The static
 * initializer fills them through StringDecoder, and call() first looks each name up in the cursor,
 * then reads every row by position. The cursor is closed at the end of each call, while the query
 * itself is released in finalize(), when the loader is garbage collected.
 */
package achievement.query;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.achievements.db.AchievementEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class implements the raw Callable type, so call() overrides Object call() with a List
 * return, and a caller holding a plain Callable gets an Object back.
 */
@SuppressWarnings("unchecked")
class AchievementEntryLoader implements Callable {
    /**
     * Names of the result columns read by call(), plus the message for a status code with no
     * match. They are static, so every instance shares them. They must be assigned before call()
     * runs, and the static initializer does that.
     */
    static String idColumn,
            descriptionColumn,
            linkColumn,
            invalidStatusMessage,
            statusColumn,
            timestampColumn,
            typeColumn,
            nameColumn,
            countColumn,
            subtitleColumn,
            imageColumn,
            progressColumn,
            totalColumn,
            extraColumn,
            tagColumn,
            targetColumn,
            levelColumn,
            orderColumn;

    /**
     * Holder of the Room database; call() runs the query against its db field.
     */
    final AchievementDatabase2 database;
    /**
     * Prepared query whose arguments are bound by whoever builds the loader; it is run by call()
     * and returned to Room's pool in finalize().
     */
    final RoomSQLiteQuery query;

    static {
        // Runs once when the class loads, so the names are set before any instance exists.
        initColumnNames(false);
    }

    public AchievementEntryLoader(
            AchievementDatabase2 database,
            RoomSQLiteQuery query
    ) {
        this.database = database;
        this.query = query;
    }

    /**
     * Assigns every static name from StringDecoder.decode. When the flag is true, a nested call
     * with false does the assignments first, and this call then repeats them.
     */
    public static void initColumnNames(boolean setFalse) {
        if (setFalse) initColumnNames(false);

        idColumn = StringDecoder.decode("");
        descriptionColumn = StringDecoder.decode("");
        linkColumn = StringDecoder.decode("");
        statusColumn = StringDecoder.decode("");
        invalidStatusMessage = StringDecoder.decode("");
        timestampColumn = StringDecoder.decode("");
        typeColumn = StringDecoder.decode("");
        nameColumn = StringDecoder.decode("");
        countColumn = StringDecoder.decode("");
        subtitleColumn = StringDecoder.decode("");
        progressColumn = StringDecoder.decode("");
        totalColumn = StringDecoder.decode("");
        extraColumn = StringDecoder.decode("");
        tagColumn = StringDecoder.decode("");
        targetColumn = StringDecoder.decode("");
        levelColumn = StringDecoder.decode("");
        orderColumn = StringDecoder.decode("");
        imageColumn = StringDecoder.decode("");
    }

    @Override
    public List<AchievementEntry> call() {
        // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.database.db, this.query, false, null);

        // All cursor reads sit inside try, so finally closes the cursor even when a column is
        // missing or a row fails to map.
        try {
            // Indices are resolved once, before the loop, so each row reads by position.
            // getColumnIndexOrThrow throws if a name is absent, so the query must select all
            // seventeen columns.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, idColumn);
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, nameColumn);
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, descriptionColumn);
            int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, subtitleColumn);
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, imageColumn);
            int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(cursor, linkColumn);
            int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(cursor, extraColumn);
            int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(cursor, targetColumn);
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, progressColumn);
            int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(cursor, totalColumn);
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, typeColumn);
            int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(cursor, tagColumn);
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, timestampColumn);
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, statusColumn);
            int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, countColumn);
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, levelColumn);
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(cursor, orderColumn);
            // Presized to the row count, so the list need not grow. A query with no rows returns
            // an empty list, not null.
            List<AchievementEntry> _result = new ArrayList<>(cursor.getCount());

            // The cursor starts before the first row, and moveToNext returns false after the last,
            // so each row is visited once, in query order.
            while (cursor.moveToNext()) {
                // Id and name are read directly, with no isNull check, unlike the optional text
                // columns that follow.
                String _tmpId = cursor.getString(_cursorIndexOfId);
                String _tmpName = cursor.getString(_cursorIndexOfName);
                String _tmpDescription;
                // For an optional column, isNull is checked first, so a SQL NULL maps to a Java
                // null explicitly.
                if (cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                }

                String _tmpSubtitle;
                if (cursor.isNull(_cursorIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
                }

                String _tmpImage;
                if (cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = cursor.getString(_cursorIndexOfImage);
                }

                String _tmpLink;
                if (cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = cursor.getString(_cursorIndexOfLink);
                }

                String _tmpExtra;
                if (cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = cursor.getString(_cursorIndexOfExtra);
                }

                // Target, progress and total are boxed Long so that NULL survives as null; a
                // stored 0 becomes 0L and stays distinct from a missing value.
                Long _tmpTarget;
                if (cursor.isNull(_cursorIndexOfTarget)) {
                    _tmpTarget = null;
                } else {
                    _tmpTarget = cursor.getLong(_cursorIndexOfTarget);
                }

                Long _tmpProgress;
                if (cursor.isNull(_cursorIndexOfProgress)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = cursor.getLong(_cursorIndexOfProgress);
                }

                Long _tmpTotal;
                if (cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = cursor.getLong(_cursorIndexOfTotal);
                }

                // The integer indexes AchievementKind.values(). For example, 0 picks the first
                // constant. A negative value, or one equal to or above the number of constants,
                // throws ArrayIndexOutOfBoundsException and aborts the whole call.
                int _tmp = cursor.getInt(_cursorIndexOfType);
                // stored as the enum ordinal
                AchievementKind type = AchievementKind.values()[_tmp];
                // Optional like the other text columns; the value goes into the entry right after
                // the kind.
                String _tmpKind;
                if (cursor.isNull(_cursorIndexOfTag)) {
                    _tmpKind = null;
                } else {
                    _tmpKind = cursor.getString(_cursorIndexOfTag);
                }

                // Timestamp, count, level and order are primitives, read without an isNull check.
                long _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                // fromCode returns null for a code it does not map. Such a row throws
                // IllegalStateException with invalidStatusMessage, so the caller gets no partial
                // list.
                @Nullable
                AchievementStatus2 _tmpStatus = AchievementStatus2.fromCode(cursor.getInt(_cursorIndexOfStatus));
                if (_tmpStatus == null) {
                    throw new IllegalStateException(invalidStatusMessage);
                }

                int _tmpCount = cursor.getInt(_cursorIndexOfCount);
                int _tmpLevel = cursor.getInt(_cursorIndexOfLevel);
                int _tmpOrder = cursor.getInt(_cursorIndexOfOrder);
                // Arguments follow the constructor's order. Swapping two of the same type, such as
                // the three Long values, would still compile but fill the wrong fields.
                _result.add(
                        new AchievementEntry(
                                _tmpId,
                                _tmpName,
                                _tmpDescription,
                                _tmpSubtitle,
                                _tmpImage,
                                _tmpLink,
                                _tmpExtra,
                                _tmpTarget,
                                _tmpProgress,
                                _tmpTotal,
                                type,
                                _tmpKind,
                                _tmpTimestamp,
                                _tmpStatus,
                                _tmpCount,
                                _tmpLevel,
                                _tmpOrder
                        )
                );
            }

            // The return value is fixed here, and the finally block closes the cursor before
            // control reaches the caller.
            return _result;
        } finally {
            // This runs on success and on any exception. The query is not released here, so the
            // same loader can call() again.
            cursor.close();
        }
    }

    /**
     * Object.finalize is deprecated for removal, hence the suppression. Releasing here ties the
     * query's return to Room's pool to garbage collection of this loader, not to the end of
     * call().
     */
    @SuppressWarnings("removal")
    @Override
    public void finalize() {
        query.release();
    }
}
