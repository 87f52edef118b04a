/*
 * Declares an asynchronous cloud-save contract for named slots: each operation returns nothing and
 * reports later through a one-method callback. Every result extends CallbackResult, so all carry a
 * ZenvaDexStatus and an optional error description. Read, save and delete results may also carry
 * a ConflictResolution with remote and local SlotInfo; the caller chooses one and passes it to
 * resolveConflict for the same slotId.
 */
package com.netflix.android.api.zenvadex

/**
 * Because every method returns Unit, the callback is the only way a caller learns of success,
 * failure or a conflict.
 */
interface ZenvaDex {
    /**
     * Fetches the ids of the slots stored in the cloud.
     */
    fun getSlotIds(callback: GetSlotIdsCallback)

    /**
     * Reads slot by its slotId.
     */
    fun readSlot(slotId: String, callback: ReadSlotCallback)

    /**
     * Saves given SlotInfo slotInfo under name slotId.
     */
    fun saveSlot(
        slotId: String,
        slotInfo: SlotInfo,
        callback: SaveSlotCallback
    )

    /**
     * Resolves a cloud save conflict. After receiving the ConflictResolution object as a result to
     * [readSlot] or [saveSlot] call, call resolveConflict() with the chosen version (remote or local)
     * as a parameter.
     */
    fun resolveConflict(
        slotId: String,
        resolution: ZenvaDexResolution,
        callback: ResolveConflictCallback
    )

    /**
     * Deletes slot data from the cloud.
     */
    fun deleteSlot(slotId: String, callback: DeleteSlotCallback)

    /**
     * Callback result data.
     */
    abstract class CallbackResult(
        /**
         * Status of callback.
         */
        @JvmField val status: ZenvaDexStatus,

        /**
         * Optional error description.
         */
        @JvmField val errorDescription: String?
    )

    interface ReadSlotCallback {
        /**
         * Returns SlotInfo as a result of a slot read.
         */
        fun onResult(result: ReadSlotResult)
    }

    class ReadSlotResult(
        /**
         * Slot data content.
         */
        @JvmField val slotInfo: SlotInfo,

        status: ZenvaDexStatus,

        /**
         * Optional conflict resolution object if conflict was detected during reading from cloud.
         */
        @JvmField val conflictResolution: ConflictResolution? = null,
        errorDescription: String? = null
    ) : CallbackResult(status, errorDescription)

    interface SaveSlotCallback {
        /**
         * Returns SaveSlotResult as a result of a save operation.
         */
        fun onResult(result: SaveSlotResult)
    }

    /**
     * A non-null conflictResolution means the caller should pick the remote or local version and
     * call resolveConflict for the same slotId.
     */
    class SaveSlotResult(
        status: ZenvaDexStatus,

        /**
         * Optional conflict resolution object if conflict was detected during saving to cloud.
         */
        @JvmField val conflictResolution: ConflictResolution? = null,
        errorDescription: String? = null
    ) : CallbackResult(status, errorDescription)

    interface ResolveConflictCallback {
        /**
         * Returns data for resolved ConflictResolution.
         */
        fun onResult(result: ResolveConflictResult)
    }

    /**
     * Carries no conflictResolution, so only status and errorDescription report how the resolution
     * went.
     */
    class ResolveConflictResult(
        status: ZenvaDexStatus,
        errorDescription: String? = null
    ) : CallbackResult(status, errorDescription)

    interface DeleteSlotCallback {
        /**
         * Returns data for the result of slot deletion.
         */
        fun onResult(result: DeleteSlotResult)
    }

    class DeleteSlotResult(
        status: ZenvaDexStatus,
        /**
         * Optional conflict resolution object if conflict was detected during deletion from cloud.
         */
        @JvmField val conflictResolution: ConflictResolution? = null,
        errorDescription: String? = null
    ) : CallbackResult(status, errorDescription)

    interface GetSlotIdsCallback {
        /**
         * Returns list of existing slots in cloud along with the operation status.
         */
        fun onResult(result: GetSlotIdsResult)
    }

    /**
     * slotIds cannot be null, so an empty list is all that a failed or empty fetch can hold; check
     * status to tell the two apart.
     */
    class GetSlotIdsResult(
        /**
         * List of slots that exist in the cloud.
         */
        @JvmField val slotIds: List<String>,

        status: ZenvaDexStatus,

        errorDescription: String? = null
    ) : CallbackResult(status, errorDescription)
}
