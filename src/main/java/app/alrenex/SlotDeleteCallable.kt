package app.alrenex

import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.util.concurrent.Callable
import zenvadex.ZenvaDexDaoImpl

/** Deletes one slot row, found by its key, in a transaction. */
class SlotDeleteCallable(private val dao: ZenvaDexDaoImpl, private val slot: Slot) : Callable<Unit> {
    override fun call() {
        dao.roomDatabase.beginTransaction()
        try {
            dao.deleteAdapter.handle(slot)
            dao.roomDatabase.setTransactionSuccessful()
        } finally {
            dao.roomDatabase.endTransaction()
        }
    }
}
