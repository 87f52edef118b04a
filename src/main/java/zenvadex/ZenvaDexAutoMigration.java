package zenvadex;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

public final class ZenvaDexAutoMigration extends Migration {
    static String migrationSql;

    static {
        initSql(false);
    }

    public ZenvaDexAutoMigration() {
        super(1, 2);
    }

    public static void initSql(boolean setFalse) {
        if (setFalse) initSql(false);
        migrationSql = Slot.decodeString("");
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(migrationSql);
    }
}
