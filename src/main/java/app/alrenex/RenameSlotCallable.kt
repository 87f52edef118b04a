package app.alrenex

import java.util.concurrent.Callable
import zenvadex.ZenvaDexDaoImpl

/** Runs the DAO's rename statement for a profile's slot row with the given status. */
class RenameSlotCallable(
    private val dao: ZenvaDexDaoImpl,
    private val profileGuid: String,
    private val slotId: String,
    private val status: Int,
) : Callable<Unit> {
    override fun call() {
        val statement = dao.renameStatement.acquire()
        statement.bindLong(1, status.toLong())
        statement.bindString(2, profileGuid)
        statement.bindString(3, slotId)
        dao.roomDatabase.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.roomDatabase.setTransactionSuccessful()
        } finally {
            dao.roomDatabase.endTransaction()
            dao.renameStatement.release(statement)
        }
    }
}
