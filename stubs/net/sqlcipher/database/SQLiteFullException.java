/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteFullException (the database or
 * disk is full). The framework SQLite behind the SupportFactory stand-in throws
 * android.database.sqlite.SQLiteFullException instead, so callers catching this type see none.
 */
package net.sqlcipher.database;

import android.database.sqlite.SQLiteException;

public class SQLiteFullException extends SQLiteException {
    public SQLiteFullException() {
    }

    public SQLiteFullException(String error) {
        super(error);
    }
}
