package app.queue.db

import androidx.room.Room
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * Opens the store's request database once, under its lock, with the key kept by the store's
 * key provider; later calls hand back the same database.
 */
class AgentInfo(private val store: RequestQueueStore) : suspend (CoroutineScope) -> RequestDatabase {
    override suspend fun invoke(scope: CoroutineScope): RequestDatabase = store.lock.withLock {
        store.database ?: Room.databaseBuilder(store.context, RequestDatabase::class.java, databaseName)
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(store.dataOpener.keyStorage.passphrase())))
            .build()
            .also { store.database = it }
    }

    companion object {
        private val databaseName = CountQuery.decryptString("")
    }
}
