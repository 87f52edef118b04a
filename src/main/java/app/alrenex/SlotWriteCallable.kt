package app.alrenex

import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.util.concurrent.Callable
import zenvadex.ZenvaDexDaoImpl

/** Inserts or replaces one slot row in a transaction. */
class SlotWriteCallable(private val dao: ZenvaDexDaoImpl, private val slot: Slot) : Callable<Unit> {
    override fun call() {
        dao.roomDatabase.beginTransaction()
        try {
            dao.insertAdapter.insert(slot)
            dao.roomDatabase.setTransactionSuccessful()
        } finally {
            dao.roomDatabase.endTransaction()
        }
    }
}
