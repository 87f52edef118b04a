/*
 * Opens the ZenvaDex Room database that belongs to a ZenvaDexRepository, encrypted through
 * SQLCipher with the key provider's passphrase, and caches it in owner.database. All the state is
 * on the owner: its mutex, context, database name and cached instance. Repeated or concurrent open
 * calls therefore share one database object.
 */
package app.alrenex

import androidx.room.Room

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase

import kotlinx.coroutines.sync.withLock

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

internal class DatabaseOpener(private val owner: ZenvaDexRepository) {
    suspend fun open(): ZenvaDexDatabase {
        // Holding the owner's mutex makes the delete, build and cache steps one unit, so two
        // coroutines cannot each build a database.
        owner.mutex.withLock {
            // When nothing is cached and the device is online, the file is deleted first, so that
            // open builds from a fresh file instead of reusing the old one.
            if (owner.database == null && ConnectivityUtils.isOnline(owner.keyProvider.keyStorage.context)) {
                Log.verbose(logTag, deleteMessage)
                owner.context.deleteDatabase(owner.databaseName)
            }

            return owner.database ?: run {
                // SupportFactory gives Room an SQLCipher open helper keyed with the passphrase
                // bytes, so the file is read and written encrypted.
                val factory = SupportFactory(SQLiteDatabase.getBytes(owner.keyProvider.keyStorage.passphrase()))
                val builder = Room.databaseBuilder(
                    owner.context,
                    ZenvaDexDatabase::class.java,
                    owner.databaseName
                )
                builder.openHelperFactory(factory).build().also {
                    owner.database = it
                }
            }
        }
    }

    companion object {
        private lateinit var logTag: String
        private lateinit var deleteMessage: String
        private lateinit var builderParam: String
        private lateinit var builderDesc: String
        private lateinit var builder1Desc: String
        private lateinit var databaseDesc: String
        private lateinit var illegalStateMsg: String

        init {
            initStrings(false)
        }

        @Suppress("UNUSED_PARAMETER")
        fun initStrings(just_reset: Boolean) {
            if (just_reset) {
                initStrings(false)
            }
            builderParam = decode("")
            builderDesc = decode("")
            builder1Desc = decode("")
            logTag = decode("")
            deleteMessage = decode("")
            databaseDesc = decode("")
            illegalStateMsg = decode("")
        }
    }
}
