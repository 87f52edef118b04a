/*
 * Stores and reads queued request entries through a Room database. Every operation first gets a
 * RequestDatabase by running AgentInfo(this) on the IO dispatcher, then takes its request DAO.
 * insert calls the DAO directly, while update, find, getAll and count cast it to RequestDaoImpl
 * and pass a callable to CoroutinesRoom.execute on that DAO's Room database. The SQL text of each
 * query comes from CountQuery.decryptString.
 */
package app.queue.db

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.security.KeyStorageProvider
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import requestqueue.RequestDaoImpl

class RequestQueueStore(@JvmField val context: Context) {

    /**
     * Built once per store from the given context and a string from CountQuery.decryptString.
     */
    @JvmField
    val dataOpener = KeyStorageProvider(context, CountQuery.decryptString(""))
    @JvmField
    val lock = Mutex()
    @JvmField
    var database: RequestDatabase? = null

    companion object {}

    suspend fun insert(status: RequestEntry) {
        val openCursor = withContext(Dispatchers.IO, AgentInfo(this))
        openCursor.getRequestDao().insert(status)
    }

    suspend fun update(parser: String, bindings: String, playlistId: String) {
        val openCursor = withContext(Dispatchers.IO, AgentInfo(this))
        // Runs the write directly on the DAO's database inside a transaction
        val dao = openCursor.getRequestDao() as RequestDaoImpl
        CoroutinesRoom.execute(dao.roomDatabase, true, UpdateCallable(dao, parser, bindings, playlistId))
    }

    suspend fun find(schemaInfo: String, key: String): RequestEntry? {
        val openCursor = withContext(Dispatchers.IO, AgentInfo(this))
        val dao = openCursor.getRequestDao() as RequestDaoImpl
        // The query is acquired with two argument slots, and binding is 1-based: schemaInfo goes
        // into slot 1 and key into slot 2.
        val query = RoomSQLiteQuery.acquire(CountQuery.decryptString(""), 2)
        query.bindString(1, schemaInfo)
        query.bindString(2, key)
        // The signal lets Room cancel the running query when the calling coroutine is cancelled,
        // and false means the read opens no transaction.
        val signal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, RequestEntryQuery(dao, query))
    }

    suspend fun getAll(): List<RequestEntry> {
        val openCursor = withContext(Dispatchers.IO, AgentInfo(this))
        val dao = openCursor.getRequestDao() as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(CountQuery.decryptString(""), 0)
        // The query takes no arguments, so it is acquired with zero slots and nothing is bound.
        val signal = DBUtil.createCancellationSignal()!!
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, AllRequestsCallable(dao, query))
    }

    suspend fun count(): Int {
        val openCursor = withContext(Dispatchers.IO, AgentInfo(this))
        val dao = openCursor.getRequestDao() as RequestDaoImpl
        val query = RoomSQLiteQuery.acquire(CountQuery.decryptString(""), 0)
        val signal = DBUtil.createCancellationSignal()!!
        // The value produced by the CountQuery callable is narrowed with toInt() before it is
        // returned.
        return CoroutinesRoom.execute(dao.roomDatabase, false, signal, CountQuery(dao, query)).toInt()
    }
}
