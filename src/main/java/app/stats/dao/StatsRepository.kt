/*
 * Gives lazy, mutex-guarded access to an encrypted Room StatsDatabase and runs stat reads and
 * inserts through its StatsDao. getDatabase builds the database on first use through the injected
 * factory. The default factory, buildDatabase, opens the file with a SQLCipher SupportFactory
 * keyed by the stored passphrase. Before that first build, it deletes the existing file if
 * ConnectivityUtils.isDeviceLocked reports true for the stored key. insert first calls loadStats
 * for the stat's group, which passes the current rows to the StatsReporter callback, and only then
 * inserts. Both raw queries map seven columns into Stat objects.
 */
package app.stats.dao

import android.content.Context
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.security.KeyProvider
import app.security.KeyStorageProvider
import app.stats2.StatsHost
import app.stats2.StatsReporter
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.db.StatsDatabase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConnectivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import unnamed.StringTable

class StatsRepository
/**
 * factory receives the KeyStorageProvider and DATABASE_NAME and returns the instance that
 * getDatabase caches.
 */
constructor(val context: Context, val callback: StatsHost?, val factory: (KeyProvider, String) -> StatsDatabase) {

    // callback is stored as a StatsHost, but loadStats casts it back to StatsReporter. A non-null
    // host that is not a StatsReporter therefore fails when stats are loaded.
    constructor(context: Context, callback: StatsReporter?) : this(context, callback, { dbProvider, dbName ->
        buildDatabase(context, dbProvider, dbName)
    })

    @JvmField
    var database: StatsDatabase? = null

    val helper: KeyStorageProvider = KeyStorageProvider(
        context,
        StringDecoder.decode("")
    )

    val mutex = Mutex()

    // runBlocking blocks the calling thread until the IO work finishes. The lock makes concurrent
    // first calls share one built instance. Mutex is not reentrant, so this must not be called
    // again from inside the locked section.
    fun getDatabase(): StatsDatabase = runBlocking(Dispatchers.IO) {
        mutex.lock()
        try {
            if (this@StatsRepository.database == null) {
                // The file is deleted only while no instance is cached, so an instance already
                // handed out never has its file removed beneath it.
                if (ConnectivityUtils.isDeviceLocked(this@StatsRepository.helper.keyStorage.storedKey())) {
                    Log.e(logTag, logMessage)
                    this@StatsRepository.context.deleteDatabase(DATABASE_NAME)
                }
            }
            // The field is read again here, and it is still null after a deletion, so the factory
            // then creates a fresh file.
            val db = this@StatsRepository.database
            if (db == null) {
                val built = this@StatsRepository.factory(this@StatsRepository.helper, DATABASE_NAME)
                return@runBlocking built.also {
                    this@StatsRepository.database = it
                }
            }
            return@runBlocking db
        } finally {
            mutex.unlock()
        }
    }

    companion object {
        val DATABASE_NAME: String = StringDecoder.decode(StringTable.getString(8621))

        lateinit var logTag: String
        lateinit var logMessage: String

        fun buildDatabase(context: Context, keyStorage: KeyProvider, databaseName: String): StatsDatabase {
            // The cast requires a KeyStorageProvider. The passphrase is converted with
            // SQLiteDatabase.getBytes to key the SQLCipher open helper.
            val helper = SupportFactory(SQLiteDatabase.getBytes((keyStorage as KeyStorageProvider).keyStorage.passphrase()))
            val builder = Room.databaseBuilder(context, StatsDatabase::class.java, databaseName)
                .openHelperFactory(helper)
            val db = builder.build() as StatsDatabase
            return db
        }

        /**
         * DATABASE_NAME is declared above this block, so its initializer runs first and builds
         * StringDecoder's table. Assigning seed afterwards cannot change a table that already
         * exists.
         */
        init {
            StringDecoder.seed = 4887
            StatsRepository.initStrings(false)
        }

        fun initStrings(rerun: Boolean) {
            if (rerun) {
                StatsRepository.initStrings(false)
            }
            logTag = StringDecoder.decode("")
            logMessage = StringDecoder.decode("")
        }
    }

    // The reporter sees the group's rows as they were before this stat is added. The returned row
    // id is narrowed from Long to Int.
    fun insert(stat: Stat): Int {
        this.loadStats(stat.statGroup)
        val dao = this.getDatabase().getStatsDao() as StatsDao
        dao.database.assertNotSuspendingTransaction()
        dao.database.beginTransaction()
        // setTransactionSuccessful runs only if the insert returns. If it throws, endTransaction
        // rolls the work back.
        return try {
            val handle = dao.insertAdapter.insertAndReturnId(stat).toInt()
            dao.database.setTransactionSuccessful()
            handle
        } finally {
            dao.database.endTransaction()
        }
    }

    fun queryStats(group: String): ArrayList<Stat> {
        val dao = this.getDatabase().getStatsDao() as StatsDao
        val sql = StringDecoder.decode("")
        // Parameter 1 is bound to the group and parameter 2 to the number 25.
        val sqliteQuery = RoomSQLiteQuery.acquire(sql, 2)
        sqliteQuery.bindString(1, group)
        sqliteQuery.bindLong(2, 25.toLong())
        dao.database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(dao.database, sqliteQuery, false, null)
        return try {
            // Each lookup throws IllegalArgumentException if its column is missing from the
            // result. The seven indexes feed the Stat constructor in order: three strings, two
            // longs, an int and a long.
            val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(
                cursor,
                StringDecoder.decode("")
            )
            val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(
                cursor,
                StringDecoder.decode("")
            )
            val columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(
                cursor,
                StringDecoder.decode("")
            )
            val columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(
                cursor,
                StringDecoder.decode("")
            )
            val columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(
                cursor,
                StringDecoder.decode("")
            )
            val columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(
                cursor,
                StringDecoder.decode("")
            )
            val columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""))
            // The list is sized to the row count, so an empty result returns an empty list.
            val list = ArrayList<Stat>(cursor.count)
            while (cursor.moveToNext()) {
                val item = Stat(
                    cursor.getString(columnIndexOrThrow),
                    cursor.getString(columnIndexOrThrow2),
                    cursor.getString(columnIndexOrThrow3),
                    cursor.getLong(columnIndexOrThrow4),
                    cursor.getLong(columnIndexOrThrow5),
                    cursor.getInt(columnIndexOrThrow6),
                    cursor.getLong(columnIndexOrThrow7)
                )
                list.add(item)
            }
            list
        } finally {
            // This runs even when mapping throws: it closes the cursor and returns the query
            // object to Room's pool.
            cursor.close()
            sqliteQuery.release()
        }
    }

    fun loadStats(group: String?) {
        // A non-null group goes through the DAO's findByName. A null group runs a query with no
        // bound arguments.
        val statList: ArrayList<Stat> = if (group != null) {
            (this.getDatabase().getStatsDao() as StatsDao).findByName(group)
        } else {
            val dao = this.getDatabase().getStatsDao() as StatsDao
            val sql = StringDecoder.decode("")
            val sqliteQuery = RoomSQLiteQuery.acquire(sql, 0)
            dao.database.assertNotSuspendingTransaction()
            val cursor = DBUtil.query(dao.database, sqliteQuery, false, null)
            try {
                val columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""))
                val columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""))
                val columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""))
                val columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""))
                val columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""))
                val columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""))
                val columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(""))
                val list = ArrayList<Stat>(cursor.count)
                while (cursor.moveToNext()) {
                    val item = Stat(
                        cursor.getString(columnIndexOrThrow),
                        cursor.getString(columnIndexOrThrow2),
                        cursor.getString(columnIndexOrThrow3),
                        cursor.getLong(columnIndexOrThrow4),
                        cursor.getLong(columnIndexOrThrow5),
                        cursor.getInt(columnIndexOrThrow6),
                        cursor.getLong(columnIndexOrThrow7)
                    )
                    list.add(item)
                }
                list
            } finally {
                cursor.close()
                sqliteQuery.release()
            }
        }
        // Without a callback, the loaded rows are discarded; the query still runs.
        val cb = this.callback
        if (cb != null) {
            (cb as StatsReporter).logStatsSummary(statList)
        }
    }
}
