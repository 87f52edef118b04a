package app.alrenex

import java.util.concurrent.Callable
import zenvadex.ZenvaDexDaoImpl

/** Sets the status of a profile's slot row, through the DAO's mark-synced statement. */
class MarkSlotSyncedCallable(
    private val dao: ZenvaDexDaoImpl,
    private val profileGuid: String,
    private val slotId: String,
    private val status: Int,
) : Callable<Unit> {
    override fun call() {
        val statement = dao.markSyncedStatement.acquire()
        statement.bindLong(1, status.toLong())
        statement.bindString(2, profileGuid)
        statement.bindString(3, slotId)
        dao.roomDatabase.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.roomDatabase.setTransactionSuccessful()
        } finally {
            dao.roomDatabase.endTransaction()
            dao.markSyncedStatement.release(statement)
        }
    }
}
