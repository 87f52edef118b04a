/*
 * Runs one prepared Room query and converts at most its first row into an AchievementEntry,
 * returning null when the query yields no rows. It reads the same seventeen columns as the list
 * query, with names held in static fields that the static initializer sets through initColumnNames
 * before call() can run. call() resolves every column index up front, maps the row with null
 * checks on the optional columns, and rejects an unknown status code by throwing. Whatever
 * happens, the finally block closes the cursor and releases the query.
 */
package achievement.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.achievements.db.AchievementEntry;

import java.util.concurrent.Callable;

class SingleAchievementQuery implements Callable<AchievementEntry> {

    public static int dispatchState = 6596;
    static String detailsColumn;
    static String descriptionColumn;
    static String imageUrlColumn;
    static String progressColumn;
    static String createdColumn;
    static String typeColumn;
    static String groupColumn;
    static String iconColumn;

    static {
        // Assigns every column name and the status message once at class load, ahead of any
        // call().
        initColumnNames(false);
    }

    /**
     * Its db field is the handle queried in call().
     */
    final AchievementDatabase2 database;
    /**
     * Released in call()'s finally block, so this instance runs its query only once.
     */
    final RoomSQLiteQuery query;
    static String orderColumn;
    static String categoryColumn;
    static String titleColumn;

    public SingleAchievementQuery(AchievementDatabase2 database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    static String missingStatusMessage;
    static String statusColumn;
    static String stepsColumn;
    static String keyColumn;


    @Override
    public AchievementEntry call() {
        // Passing false skips copying the cursor and null supplies no cancellation signal.
        Cursor c = DBUtil.query(database.db, this.query, false, null);
        try {
            // All indices are looked up before moving the cursor; a missing column throws here,
            // before any row is read, and the cursor is still closed.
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
            // Stays null when the result is empty, which is what call() then returns.
            AchievementEntry achievementEntry = null;
            // moveToFirst reads only the first row; if the query matches several rows, the rest
            // are ignored.
            if (c.moveToFirst()) {
                // Title and description are taken without an isNull check, while the optional text
                // columns after them map SQL NULL to null.
                String string = c.getString(columnIndexOrThrow);
                String string2 = c.getString(columnIndexOrThrow2);
                String string3 = c.isNull(columnIndexOrThrow3) ? null : c.getString(columnIndexOrThrow3);
                String string4 = c.isNull(columnIndexOrThrow4) ? null : c.getString(columnIndexOrThrow4);
                String string5 = c.isNull(columnIndexOrThrow5) ? null : c.getString(columnIndexOrThrow5);
                String string6 = c.isNull(columnIndexOrThrow6) ? null : c.getString(columnIndexOrThrow6);
                String string7;
                if (c.isNull(columnIndexOrThrow7)) {
                    // Updates dispatchState; the value read stays null
                    if (dispatchState <= 6595) {
                        while (true) {
                            int state = dispatchState;
                            int probe = state + 143;
                            if (probe != 14) {
                                if (probe != 199) {
                                    if (probe != 286) {
                                        if (probe != 354) {
                                            continue;
                                        }
                                    } else {
                                        dispatchState = state + state + state >> 66;
                                    }
                                    while (true) {
                                        dispatchState += state;
                                    }
                                }
                                dispatchState = (state + state) % 20;
                                break;
                            }
                            while (true) {
                                dispatchState = dispatchState * 33 + state;
                            }
                        }
                    }
                    string7 = null;
                } else {
                    string7 = c.getString(columnIndexOrThrow7);
                }
                // Points, max points and timestamp become boxed Long values so a NULL column
                // yields null instead of a number.
                Long valueOf = c.isNull(columnIndexOrThrow8) ? null : c.getLong(columnIndexOrThrow8);
                Long valueOf2 = c.isNull(columnIndexOrThrow9) ? null : c.getLong(columnIndexOrThrow9);
                Long valueOf3 = c.isNull(columnIndexOrThrow10) ? null : c.getLong(columnIndexOrThrow10);
                // The stored type is an ordinal into AchievementKind; a stored 0 gives the first
                // constant, and an out-of-range value throws ArrayIndexOutOfBoundsException.
                AchievementKind achievementKind = AchievementKind.values()[c.getInt(columnIndexOrThrow11)];
                String string8 = c.isNull(columnIndexOrThrow12) ? null : c.getString(columnIndexOrThrow12);
                // The created column is read as a primitive long with no null check.
                long j = c.getLong(columnIndexOrThrow13);
                int i = c.getInt(columnIndexOrThrow14);
                // An unrecognised status code makes fromCode return null, which is turned into an
                // IllegalStateException carrying missingStatusMessage.
                AchievementStatus2 fromInt = AchievementStatus2.fromCode(i);
                if(fromInt == null) {
                    throw new IllegalStateException(missingStatusMessage);
                }
                int i2 = c.getInt(columnIndexOrThrow15);
                int i3 = c.getInt(columnIndexOrThrow16);
                // Arguments are passed in the same order as the resolved indices, matching
                // AchievementEntry's constructor.
                achievementEntry = new AchievementEntry(string, string2, string3, string4, string5, string6, string7, valueOf, valueOf2, valueOf3, achievementKind, string8, j, fromInt, i2, i3, c.getInt(columnIndexOrThrow17));
            }
            return achievementEntry;
        } finally {
            // Cursor first, then the query, so the query goes back to Room only after its cursor
            // is closed; this runs on both normal return and exception.
            c.close();
            this.query.release();
        }
    }

    /**
     * Passing true makes it recurse once with false and then assign everything again; either way
     * all seventeen column fields and missingStatusMessage are reassigned from StringDecoder
     * results.
     */
    public static void initColumnNames(boolean setInitial) {
        if(setInitial) {
            initColumnNames(false);
        }

        iconColumn = StringDecoder.decode("");
        pointsColumn = StringDecoder.decode("");
        categoryColumn = StringDecoder.decode("");
        timestampColumn = StringDecoder.decode("");
        detailsColumn = StringDecoder.decode("");
        descriptionColumn = StringDecoder.decode("");
        createdColumn = StringDecoder.decode("");
        typeColumn = StringDecoder.decode("");
        stepsColumn = StringDecoder.decode("");
        imageUrlColumn = StringDecoder.decode("");
        progressColumn = StringDecoder.decode("");
        statusColumn = StringDecoder.decode("");
        titleColumn = StringDecoder.decode("");
        groupColumn = StringDecoder.decode("");
        orderColumn = StringDecoder.decode("");
        missingStatusMessage = StringDecoder.decode("");
        keyColumn = StringDecoder.decode("");
        maxPointsColumn = StringDecoder.decode("");
    }

    static String pointsColumn;
    static String timestampColumn;
    static String maxPointsColumn;
}
