package app.alrenex

import java.util.concurrent.Callable
import zenvadex.ZenvaDexDaoImpl

/** Runs the DAO's clear-flag statement for one slot of a profile. */
class ClearSlotFlagCallable(
    private val dao: ZenvaDexDaoImpl,
    private val profileGuid: String,
    private val slotId: String,
) : Callable<Unit> {
    override fun call() {
        val statement = dao.clearFlagStatement.acquire()
        statement.bindString(1, profileGuid)
        statement.bindString(2, slotId)
        dao.roomDatabase.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.roomDatabase.setTransactionSuccessful()
        } finally {
            dao.roomDatabase.endTransaction()
            dao.clearFlagStatement.release(statement)
        }
    }
}
