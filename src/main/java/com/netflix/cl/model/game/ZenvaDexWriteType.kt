package com.netflix.cl.model.game

/**
 * Cloud-save writes.
 */
enum class ZenvaDexWriteType {
    saveSlot, deleteSlot, resolveSlotLocal, resolveSlotRemote
}
