package requestqueue

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.queue.db.ClearRequestsStatement
import app.queue.db.RequestEntryInsertAdapter
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry
import java.util.concurrent.Callable

class RequestDaoImpl(@JvmField val roomDatabase: RoomDatabase) : RequestDao {
    @JvmField
    val insertAdapter = RequestEntryInsertAdapter(this, roomDatabase)
    @JvmField
    val clearStatement = ClearRequestsStatement(this, roomDatabase)

    override suspend fun insert(entry: RequestEntry) {
        CoroutinesRoom.execute(roomDatabase, true, Callable {
            roomDatabase.beginTransaction()
            try {
                insertAdapter.insert(entry)
                roomDatabase.setTransactionSuccessful()
            } finally {
                roomDatabase.endTransaction()
            }
        })
    }
}
