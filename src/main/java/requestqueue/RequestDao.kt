package requestqueue

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry

interface RequestDao {
    suspend fun insert(entry: RequestEntry)
}
