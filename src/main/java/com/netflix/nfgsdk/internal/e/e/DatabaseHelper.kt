/*
 * Connects key storage to Room: the held NetworkError reads or creates the key, and applyKey
 * installs an SQLCipher SupportFactory built from it, so the database opens encrypted.
 */
package com.netflix.nfgsdk.internal.e.e

import android.content.Context

import androidx.room.RoomDatabase

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * A glue layer that brings together the [NetworkError] and the opener factory.
 */
internal class DatabaseHelper(
    context: Context,
    keyName: String
) {

    private val networkError = NetworkError(context, keyName)

    fun isKeyValid(): Boolean = networkError.isKeyValid()

    /**
     * Use the encryption key to setup encrypted database files.
     */
    fun <T : RoomDatabase> applyKey(roomBuilder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        // If no valid key is stored, keyChars creates one and tries to store it.
        val chars = networkError.keyChars()
        val supportFactory = SupportFactory(SQLiteDatabase.getBytes(chars))
        return roomBuilder.openHelperFactory(supportFactory)
    }
}
