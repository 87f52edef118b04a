/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.database.SupportFactory (net.zetetic
 * android-database-sqlcipher), whose native libraries cannot load off-device. It hands every
 * open helper on to the framework SQLite (the one Robolectric runs); the passphrase is not used and
 * nothing is encrypted.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
