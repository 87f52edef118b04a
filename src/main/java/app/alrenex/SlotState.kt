package app.alrenex

/**
 * The statuses of a slot row: 0 remote, 2 conflict, 1 and 3 local, as [ZenvaDexRepository]
 * summarizes them and [com.netflix.nfgsdk.internal.zenvadex.db.Slot.isRetryable] reads them.
 */
object SlotState {
    @JvmStatic
    fun localStates(): List<Int> = listOf(1, 3)
}
