/*
 * Runs one prepared Room query against the database's db handle and turns every result row into an
 * AchievementEntry, returning them all as a list. The column names it looks up live in static
 * fields that the static initializer fills through initColumnNames, so they are set before any
 * call() reads them. call() resolves all seventeen column indices first, then walks the cursor row
 * by row. The cursor is closed and the query released in a finally block, even when a lookup or
 * conversion throws.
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

class AchievementListQuery implements Callable<List<AchievementEntry>> {

    static String imageUrlColumn;
    static String titleColumn;
    static String createdColumn;
    static String descriptionColumn;
    public static int dispatchState = 8622;
    static String maxPointsColumn;
    static String statusColumn;
    static String categoryColumn;
    static String iconColumn;
    static String groupColumn;
    static String detailsColumn;
    /**
     * Source of the db handle that call() queries.
     */
    final AchievementDatabase2 database;
    /**
     * Released at the end of call(), so one instance serves a single execution.
     */
    final RoomSQLiteQuery query;
    static String timestampColumn;

    static {
        // Runs once at class load, so every column name and the status message are assigned before
        // the first call().
        initColumnNames(false);
    }

    public AchievementListQuery(AchievementDatabase2 database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    static String stepsColumn;

    static String missingStatusMessage;
    static String typeColumn;
    static String pointsColumn;

    /**
     * With setInitial true it first recurses with false, so every assignment runs twice; in both
     * cases all seventeen column fields and missingStatusMessage are reassigned from StringDecoder
     * results.
     */
    public static void initColumnNames(boolean setInitial) {
        if(setInitial) {
            initColumnNames(false);
        }

        statusColumn = StringDecoder.decode("");
        keyColumn = StringDecoder.decode("");
        titleColumn = StringDecoder.decode("");
        descriptionColumn = StringDecoder.decode("");
        categoryColumn = StringDecoder.decode("");
        timestampColumn = StringDecoder.decode("");
        createdColumn = StringDecoder.decode("");
        maxPointsColumn = StringDecoder.decode("");
        progressColumn = StringDecoder.decode("");
        detailsColumn = StringDecoder.decode("");
        stepsColumn = StringDecoder.decode("");
        orderColumn = StringDecoder.decode("");
        iconColumn = StringDecoder.decode("");
        pointsColumn = StringDecoder.decode("");
        groupColumn = StringDecoder.decode("");
        missingStatusMessage = StringDecoder.decode("");
        typeColumn = StringDecoder.decode("");
        imageUrlColumn = StringDecoder.decode("");
    }

    static String progressColumn;

    static String keyColumn;
    static String orderColumn;

    @Override
    public List<AchievementEntry> call() {
        // The false argument asks DBUtil not to copy the cursor into memory, and null means no
        // cancellation signal.
        Cursor c = DBUtil.query(this.database.db, this.query, false, null);
        try {
            // Indices are resolved once, before the row loop; if the result set lacks a named
            // column, getColumnIndexOrThrow throws and the finally block still closes the cursor.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(c, titleColumn);
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(c, descriptionColumn);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(c, iconColumn);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(c, imageUrlColumn);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(c, detailsColumn);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(c, categoryColumn);
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(c, keyColumn);
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(c, pointsColumn);
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(c, maxPointsColumn);
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(c, timestampColumn);
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(c, typeColumn);
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(c, groupColumn);
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(c, createdColumn);
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(c, statusColumn);
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(c, progressColumn);
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(c, stepsColumn);
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(c, orderColumn);
            // Presizes the list to the row count, so it never grows while rows are added.
            ArrayList<AchievementEntry> arrayList = new ArrayList<>(c.getCount());
            // The cursor starts before the first row, so an empty result skips the loop and
            // returns an empty list rather than null.
            while (c.moveToNext()) {
                // Title and description are read without an isNull check, unlike the optional
                // columns below.
                String string = c.getString(columnIndexOrThrow);
                String string2 = c.getString(columnIndexOrThrow2);
                String string3;
                if (c.isNull(columnIndexOrThrow3)) {
                    // Updates dispatchState; the value read stays null
                    if ((dispatchState ^ 0x21ae) != 0) {
                        while (true) {
                            int state = dispatchState;
                            int probe = state + 39;
                            if (probe != 56) {
                                if (probe != 180) {
                                    continue;
                                }
                                while (true) {
                                    dispatchState = dispatchState % 36 >> 122;
                                }
                            }
                            dispatchState = state + state;
                            break;
                        }
                    }
                    string3 = null;
                } else {
                    string3 = c.getString(columnIndexOrThrow3);
                }
                // Each optional text column is checked with isNull first, so SQL NULL reaches
                // AchievementEntry as null.
                String string4 = c.isNull(columnIndexOrThrow4) ? null : c.getString(columnIndexOrThrow4);
                String string5 = c.isNull(columnIndexOrThrow5) ? null : c.getString(columnIndexOrThrow5);
                String string6 = c.isNull(columnIndexOrThrow6) ? null : c.getString(columnIndexOrThrow6);
                String string7 = c.isNull(columnIndexOrThrow7) ? null : c.getString(columnIndexOrThrow7);
                // The optional numeric columns are boxed to Long so that SQL NULL stays null
                // instead of becoming a number.
                Long valueOf = c.isNull(columnIndexOrThrow8) ? null : c.getLong(columnIndexOrThrow8);
                Long valueOf2 = c.isNull(columnIndexOrThrow9) ? null : c.getLong(columnIndexOrThrow9);
                Long valueOf3 = c.isNull(columnIndexOrThrow10) ? null : c.getLong(columnIndexOrThrow10);
                // The type column holds an ordinal; a stored 1 maps to values()[1], the second
                // constant, and a value outside the enum's range throws
                // ArrayIndexOutOfBoundsException.
                AchievementKind achievementKind = AchievementKind.values()[c.getInt(columnIndexOrThrow11)];
                String string8 = c.isNull(columnIndexOrThrow12) ? null : c.getString(columnIndexOrThrow12);
                long j = c.getLong(columnIndexOrThrow13);
                int i = c.getInt(columnIndexOrThrow14);
                // fromCode returns null for a code it doesn't know; that aborts the whole list
                // with IllegalStateException rather than skipping the row.
                AchievementStatus2 fromInt = AchievementStatus2.fromCode(i);
                if(fromInt == null) {
                    throw new IllegalStateException(missingStatusMessage);
                }
                int i2 = c.getInt(columnIndexOrThrow15);
                int i3 = c.getInt(columnIndexOrThrow16);
                // The seventeen values follow the same order as the column indices, which must
                // match AchievementEntry's constructor parameters.
                arrayList.add(new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementKind, string8, j, fromInt, i2, i3, c.getInt(columnIndexOrThrow17)));
            }
            return arrayList;
        } finally {
            // Closing the cursor before releasing the query lets Room reuse the query object only
            // after no cursor reads from it.
            c.close();
            this.query.release();
        }
    }
}
