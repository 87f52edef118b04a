/*
 * Stores, queries and reports slot rows kept in a Room database. Every public suspend method first
 * calls openDatabase, casts the database's dao to ZenvaDexDaoImpl and passes work to
 * CoroutinesRoom.execute. Reads acquire a RoomSQLiteQuery, bind its arguments by position, attach
 * a cancellation signal and hand it to a reader (SlotReader, SlotListReader or LatestVersionQuery)
 * outside a transaction. Writes pass a callable with the transaction flag set to true.
 * summarizeSlots and logSlots read rows and then emit them as an analytics event or as debug log
 * lines.
 */
package app.alrenex

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SummarizeZenvaDexDB
import com.netflix.cl.model.game.ZenvaDexDbRecord
import com.netflix.cl.model.game.SlotStatus
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import unnamed.StringPool
import app.zenvadex.ZenvaDexEventSink
import app.zenvadex.ZenvaDexLogger
import app.security.KeyStorageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import zenvadex.ZenvaDexDaoImpl

/**
 * The constructor's callback parameter is typed ZenvaDexLogger? but is stored in a field of the
 * wider ZenvaDexEventSink? type.
 */
class ZenvaDexRepository(@JvmField val context: Context, callback: ZenvaDexLogger?) {
    
    companion object {
        @JvmField
        val storeKey = StringTable.decode("")
        @JvmField
        var seed = 5494
    }

    /**
     * Always holds the ZenvaDexLogger given to the constructor, or null, so the cast back to
     * ZenvaDexLogger in summarizeSlots cannot fail.
     */
    @JvmField
    val callback: ZenvaDexEventSink? = callback
    /**
     * Built once per repository from the context and the shared companion storeKey.
     */
    @JvmField
    val keyProvider = KeyStorageProvider(context, storeKey)
    /**
     * Starts as null, and nothing in this class assigns it.
     */
    @JvmField
    var database: ZenvaDexDatabase? = null
    @JvmField
    val mutex = Mutex(false)
    @JvmField
    val logTag = StringTable.decode("")
    @JvmField
    val databaseName = StringTable.decode("")

    suspend fun findSlotByVersion(
        versionCode: Int,
        gameId: String
    ): List<Slot> {
        // The count passed to acquire must equal the number of placeholders in the SQL: gameId is
        // bound at index 1 and versionCode, widened to a long, at index 2.
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        
        val query = RoomSQLiteQuery.acquire(StringTable.decode(""), 2)
        query.bindString(1, gameId)
        query.bindLong(2, versionCode.toLong())
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        val signal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, SlotListReader(dao, query))
    }

    suspend fun upsertSlot(
        data: Slot
    ) {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        // The true flag makes Room run the write callable inside a transaction.
        CoroutinesRoom.execute(dao.roomDatabase, true, SlotWriteCallable(dao, data))
    }

    suspend fun findSlotIdByKey(
        name: String,
        data: String,
        limit: Int
    ): Slot? {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        
        // Three bound arguments: name at 1, data at 2, and limit as a long at 3.
        val query = RoomSQLiteQuery.acquire(StringTable.decode(""), 3)
        query.bindString(1, name)
        query.bindString(2, data)
        query.bindLong(3, limit.toLong())
        val signal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, SlotReader(dao, query))
    }

    suspend fun updateSlotContent(name: String, data: String, content: String) {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        // The write callable is built from the dao and the three strings, in the order name, data,
        // content.
        CoroutinesRoom.execute(dao.roomDatabase, true, StringTable(dao, name, data, content))
    }

    suspend fun findSlotsByIds(
        name: String,
        data: String,
        batch: List<Int>
    ): List<Slot> {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        
        // The SQL is assembled from fixed fragments, then one placeholder per id, then a closing
        // fragment.
        val builder = StringUtil.newStringBuilder()
        builder.append(StringTable.decode(""))
        builder.append("")
        builder.append(StringTable.decode(""))
        builder.append("")
        builder.append(StringTable.decode(""))
        // Build placeholders for IN clause
        val size = batch.size
        StringUtil.appendPlaceholders(builder, size)
        // The argument count is size + 2 because name and data take indexes 1 and 2. With batch
        // [7, 9] the query has 4 arguments and the ids go to indexes 3 and 4. An empty batch
        // appends no placeholders and binds only the two strings.
        val query = RoomSQLiteQuery.acquire(builder.append(StringTable.decode("")).toString(), size + 2)
        query.bindString(1, name)
        query.bindString(2, data)
        // Ids are bound in list order, starting just after the two string arguments.
        var index = 3
        for (id in batch) {
            query.bindLong(index, id.toLong())
            index++
        }
        val signal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, SlotListReader(dao, query))
    }

    suspend fun getDistinctSlotNames(name: String): List<String?> {
        val names = ArrayList<String?>()
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        
        val query = RoomSQLiteQuery.acquire(StringTable.decode(""), 1)
        query.bindString(1, name)
        val signal = DBUtil.createCancellationSignal()!!
        val slots = CoroutinesRoom.execute(dao.roomDatabase, false, signal, SlotListReader(dao, query))
        // Drops rows whose status is 0 and collects each remaining row's value, which may be null.
        // distinct keeps the first occurrence of each value in row order.
        slots
            .filter { it.status != 0 }
            .map { names.add(it.value) }
        return names.distinct()
    }

    suspend fun deleteSlot(name: Slot) {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        CoroutinesRoom.execute(dao.roomDatabase, true, SlotDeleteCallable(dao, name))
    }

    suspend fun markSlotSynced(
        name: String,
        data: String
    ) {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        
        // The fixed 0 is the callable's fourth argument.
        CoroutinesRoom.execute(dao.roomDatabase, true, MarkSlotSyncedCallable(dao, name, data, 0))
    }

    suspend fun deleteProfileSlots(profileGuid: String) {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        // The shared delete statement takes the profile guid as its only argument.
        CoroutinesRoom.execute(dao.roomDatabase, true, Callable { runStatement(dao, dao.deleteProfileStatement, profileGuid) })
    }

    // Runs with a null guid as well: the statement then gets a null argument.
    suspend fun clearSlots(profileGuid: String?) {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        CoroutinesRoom.execute(dao.roomDatabase, true, Callable { runStatement(dao, dao.clearStatement, profileGuid) })
    }

    /**
     * Binds the guid, or SQL NULL when it is null, to index 1 and runs the update in its own
     * transaction. setTransactionSuccessful is reached only if executeUpdateDelete returns, so a
     * thrown error ends the transaction without committing it. The finally block always ends the
     * transaction and returns the statement to the shared pool so it can be acquired again.
     */
    private fun runStatement(dao: ZenvaDexDaoImpl, shared: SharedSQLiteStatement, profileGuid: String?) {
        val statement = shared.acquire()
        if (profileGuid == null) statement.bindNull(1) else statement.bindString(1, profileGuid)
        dao.roomDatabase.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.roomDatabase.setTransactionSuccessful()
        } finally {
            dao.roomDatabase.endTransaction()
            shared.release(statement)
        }
    }

    suspend fun findLatestVersion(name: String): String {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        
        val query = RoomSQLiteQuery.acquire(StringTable.decode(""), 1)
        query.bindString(1, name)
        val signal = DBUtil.createCancellationSignal()!!
        // LatestVersionQuery turns the single-argument result into a non-null String.
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, LatestVersionQuery(dao, query))
    }

    suspend fun clearSlotFlag(gameId: String, table: String) {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        
        CoroutinesRoom.execute(dao.roomDatabase, true, ClearSlotFlagCallable(dao, gameId, table))
    }

    suspend fun updateSlotName(name: String, data: String, collection: String): Slot? {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        // Despite the method's name, this only reads. It binds three strings and returns whatever
        // SlotReader yields, which may be null.
        val query = RoomSQLiteQuery.acquire(StringTable.decode(""), 3)
        query.bindString(1, name)
        query.bindString(2, data)
        query.bindString(3, collection)
        val signal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, SlotReader(dao, query))
    }

    /**
     * A non-null name runs a one-argument filtered query, while a null name runs a query with no
     * arguments.
     */
    suspend fun summarizeSlots(name: String?) {
        val slots: List<Slot>
        if (name != null) {
            val db = openDatabase()
            val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
            val query = RoomSQLiteQuery.acquire(StringTable.decode(""), 1)
            query.bindString(1, name)
            val signal = DBUtil.createCancellationSignal()!!
            slots = CoroutinesRoom.execute(dao.roomDatabase, false, signal, SlotListReader(dao, query))
        } else {
            val db = openDatabase()
            val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
            val query = RoomSQLiteQuery.acquire(StringTable.decode(""), 0)
            val signal = DBUtil.createCancellationSignal()!!
            slots = CoroutinesRoom.execute(dao.roomDatabase, false, signal, SlotListReader(dao, query))
        }
        
        // With no callback the query still runs, but nothing is logged.
        callback?.let { sink ->
            val logger = sink as ZenvaDexLogger
            val records = slots.map { slot ->
                ZenvaDexDbRecord(
                    slot.extra,
                    slot.source?.length?.toDouble(),
                    when (slot.status) {
                        // Status 0 maps to remote, 1 and 3 map to local, 2 maps to conflict, and
                        // any other value falls back to local, so a status of 5 also reports as
                        // local.
                        0 -> SlotStatus.remote
                        1, 3 -> SlotStatus.local
                        2 -> SlotStatus.conflict
                        else -> SlotStatus.local
                    },
                    slot.name,
                    slot.label,
                    slot.value
                )
            }
            
            // All records go out in a single event, together with the logger's session id.
            Logger.INSTANCE.logEvent(
                SummarizeZenvaDexDB(
                    records.toTypedArray(),
                    logger.sessionId
                )
            )
        }
    }

    suspend fun renameSlot(name: String, data: String) {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        // As in markSlotSynced, the callable receives a fixed 0 as its last argument.
        CoroutinesRoom.execute(dao.roomDatabase, true, RenameSlotCallable(dao, name, data, 0))
    }

    suspend fun findSlotRevision(name: String, data: String): Slot? {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        
        val query = RoomSQLiteQuery.acquire(StringTable.decode(""), 3)
        query.bindString(1, name)
        query.bindString(2, data)
        // The third argument is fixed at 0 rather than taken from the caller.
        query.bindLong(3, 0L)
        val signal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, SlotReader(dao, query))
    }

    suspend fun logSlots(name: String) {
        val slots = findSlotsForLog(name)
        slots.forEach { slot ->
            val content = slot.source
            // The preview is the first ten characters of the source, or the whole source when it
            // is shorter. A 25-character source gives its first 10 characters, a 4-character
            // source gives all 4, and a null source gives an empty preview.
            val blobSize = if (content != null) content.substring(0, minOf(content.length, 10)) else ""
            val type = slot.extra?.substringAfterLast("")
            val tag = StringTable.decode("")
            val builder = StringBuilder(StringTable.decode("")).append(slot.value)
                .append(StringTable.decode("")).append(slot.status)
                .append(StringTable.decode("")).append(slot.label)
                .append(StringTable.decode(StringPool.lookup(9372)))
                .append(blobSize).append('(')
            // After the preview and '(' the full source length is appended, printed as "null" when
            // there is no source.
            Log.debug(
                tag,
                builder.append(slot.source?.length)
                    .append(StringTable.decode("")).append(type)
                    .append(StringTable.decode("")).append(slot.data).toString()
            )
        }
    }
    
    /**
     * Switches to the IO dispatcher and returns the result of a new DatabaseOpener built with this
     * repository on each call. Every public method calls it before touching the dao.
     */
    suspend fun openDatabase(): ZenvaDexDatabase = withContext(Dispatchers.IO) {
        DatabaseOpener(this@ZenvaDexRepository).open()
    }

    /**
     * Runs the same single-name list query shape as the other name lookups, and is used only by
     * logSlots.
     */
    private suspend fun findSlotsForLog(name: String): List<Slot> {
        val db = openDatabase()
        val dao = db.getZenvaDexDao() as ZenvaDexDaoImpl
        
        val query = RoomSQLiteQuery.acquire(StringTable.decode(""), 1)
        query.bindString(1, name)
        val signal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, SlotListReader(dao, query))
    }
}
