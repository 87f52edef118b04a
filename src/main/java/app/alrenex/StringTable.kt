package app.alrenex

import java.util.concurrent.Callable
import zenvadex.ZenvaDexDaoImpl

/**
 * Writes new content into a profile's slot row through the DAO's update statement. Its companion
 * is this package's decoder of hidden strings; it holds no key and hands back what it is given.
 */
class StringTable(
    private val dao: ZenvaDexDaoImpl,
    private val profileGuid: String,
    private val slotId: String,
    private val content: String,
) : Callable<Unit> {
    override fun call() {
        val statement = dao.updateContentStatement.acquire()
        statement.bindString(1, content)
        statement.bindString(2, profileGuid)
        statement.bindString(3, slotId)
        dao.roomDatabase.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.roomDatabase.setTransactionSuccessful()
        } finally {
            dao.roomDatabase.endTransaction()
            dao.updateContentStatement.release(statement)
        }
    }

    companion object {
        @JvmStatic
        fun decode(encoded: String): String = encoded
    }
}

internal fun decode(encoded: String): String = encoded
